package com.veldera.hiring.beans;

/**
 * Answer to a résumé attachment update.
 */
public class UpdateResumeResp extends BaseResp {
}
