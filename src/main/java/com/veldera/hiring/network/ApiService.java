/*
 * Declares every HTTP endpoint for Retrofit 1, whose RestAdapter in ApiClient generates the
 * implementation. Each method returns void and takes a Callback last, which makes the call
 * asynchronous, with the result delivered through that callback. Paths are relative to ApiClient's
 * endpoint. @Path values are substituted into the URL and @Query values become query parameters.
 * @Body objects are serialized by the adapter's converter, and @Multipart methods send each @Part
 * as a separate form part. The interface is package-private, so code outside this package cannot
 * name the type.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.AccountDetailsResp;
import com.veldera.hiring.beans.AppVersionResp;
import com.veldera.hiring.beans.AreaListResp;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.beans.CandidateDetailsResp;
import com.veldera.hiring.beans.CandidateListResp;
import com.veldera.hiring.beans.CandidateStatusListResp;
import com.veldera.hiring.beans.FavoriteListResp;
import com.veldera.hiring.beans.IndustryListResp;
import com.veldera.hiring.beans.MyInfoResp;
import com.veldera.hiring.beans.PositionDetailsResp;
import com.veldera.hiring.beans.ReqBodys.AllCandidatesReq;
import com.veldera.hiring.beans.ReqBodys.BankAddReq;
import com.veldera.hiring.beans.ReqBodys.BankModifyReq;
import com.veldera.hiring.beans.ReqBodys.IndustryReq;
import com.veldera.hiring.beans.ReqBodys.LoginReq;
import com.veldera.hiring.beans.ReqBodys.ModifyPwReq;
import com.veldera.hiring.beans.ReqBodys.RecommendReq;
import com.veldera.hiring.beans.ReqBodys.RegisterReq;
import com.veldera.hiring.beans.ReqBodys.ResetPwReq;
import com.veldera.hiring.beans.ReqBodys.UpdateResumeBaseInfoReq;
import com.veldera.hiring.beans.SearchPositionsResp;
import com.veldera.hiring.beans.UpdateResumeResp;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

interface ApiService {

    /**
     * Only some POSTs declare this JSON Content-Type header explicitly. Those without it send the
     * content type the converter gives the body.
     */
    @POST("/api/register")
    @Headers("Content-Type: application/json;charset=UTF-8")
    void register(@Body RegisterReq body, Callback<BaseResp> cb);

    @POST("/api/login")
    @Headers("Content-Type: application/json;charset=UTF-8")
    void login(@Body LoginReq body, Callback<BaseResp> cb);

    /**
     * A GET with no parameters of its own; only cookies added by the client go with it.
     */
    @GET("/api/logout")
    void logout(Callback<BaseResp> cb);

    @GET("/api/position/{id}/detail")
    void getPositionDetail(@Path("id") String id, Callback<PositionDetailsResp> cb);

    @GET("/api/resume/{id}/detail")
    void getResumeDetail(@Path("id") String id, Callback<CandidateDetailsResp> cb);

    /**
     * A multipart request in which id is a text part and file carries the TypedFile with the
     * caller's MIME type.
     */
    @Multipart
    @POST("/api/resume/update/accessory")
    void updateResumeAccessory(
            @Part("id") String id,
            @Part("file") TypedFile file,
            Callback<UpdateResumeResp> cb);

    @GET("/api/industry/get")
    void getIndustryList(Callback<IndustryListResp> cb);

    @GET("/api/area/get")
    void getAreaList(Callback<AreaListResp> cb);

    @Multipart
    @POST("/api/resume/upload")
    void uploadResume(
            @Part("name") String name,
            @Part("phone") String phone,
            @Part("file") TypedFile file,
            Callback<BaseResp> cb);

    /**
     * The phone number is substituted into the path, and Retrofit URL-encodes it by default.
     */
    @GET("/api/smsCodeForRegister/{phoneNum}")
    void getSmsCodeForRegister(@Path("phoneNum") String phoneNum, Callback<BaseResp> cb);

    @GET("/api/smsCodeForResetPassword/{phoneNum}")
    void getSmsCodeForResetPassword(@Path("phoneNum") String phoneNum, Callback<BaseResp> cb);

    @POST("/api/resetPwd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    void resetPassword(@Body ResetPwReq body, Callback<BaseResp> cb);

    @POST("/api/position/{id}/favorite")
    void favoritePosition(@Path("id") String id, Callback<BaseResp> cb);

    /**
     * Same path as favoritePosition; DELETE instead of POST reverses the favorite.
     */
    @DELETE("/api/position/{id}/favorite")
    void unfavoritePosition(@Path("id") String id, Callback<BaseResp> cb);

    @GET("/api/my/position/list")
    void getFavoriteList(Callback<FavoriteListResp> cb);

    /**
     * Same path as searchPositions, but sends only the paging values, urgency and keyword.
     */
    @GET("/api/position/home")
    void searchPositionsByUrgent(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("isUrgent") String isUrgent,
            @Query("keyword") String keyword,
            Callback<SearchPositionsResp> cb);

    /**
     * Adds industry, salary bounds and city to the home query. The int bounds are always present
     * in the URL.
     */
    @GET("/api/position/home")
    void searchPositions(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("isUrgent") String isUrgent,
            @Query("keyword") String keyword,
            @Query("industry") String industryId,
            @Query("minSalary") int minSalary,
            @Query("maxSalary") int maxSalary,
            @Query("city") String cityName,
            Callback<SearchPositionsResp> cb);

    @GET("/api/my/info")
    void getMyInfo(Callback<MyInfoResp> cb);

    @GET("/api/resume/recommended")
    void listRecommendedResumes(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("jobid") String jobid,
            @Query("keyword") String keyword,
            Callback<CandidateListResp> cb);

    @GET("/api/resume/toberecommend")
    void listToBeRecommendedResumes(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("jobid") String jobid,
            @Query("keyword") String keyword,
            Callback<CandidateListResp> cb);

    @GET("/api/resume/get")
    void listResumes(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("keyword") String keyword,
            Callback<CandidateListResp> cb);

    @GET("/api/my/account")
    void getAccountDetails(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("status") String status,
            Callback<AccountDetailsResp> cb);

    /**
     * The resume id goes into the path and the paging values into the query.
     */
    @GET("/api/resume/{id}/status")
    void getResumeStatus(
            @Path("id") String id,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Callback<CandidateStatusListResp> cb);

    /**
     * Takes its paging values inside the body rather than as query parameters like
     * getResumeStatus.
     */
    @POST("/api/resume/resumeStatus")
    void listResumeStatuses(@Body AllCandidatesReq body, Callback<CandidateStatusListResp> cb);

    @POST("/api/resume/recommend")
    @Headers("Content-Type: application/json;charset=UTF-8")
    void recommendResume(@Body RecommendReq body, Callback<BaseResp> cb);

    @POST("/api/my/bankInfo")
    void addBankInfo(@Body BankAddReq body, Callback<BaseResp> cb);

    @POST("/api/my/modifyBankInfo")
    void modifyBankInfo(@Body BankModifyReq body, Callback<BaseResp> cb);

    @POST("/api/my/industry/modify")
    void modifyIndustry(@Body IndustryReq body, Callback<BaseResp> cb);

    @POST("/api/modifyPwd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    void modifyPassword(@Body ModifyPwReq body, Callback<BaseResp> cb);

    @POST("/api/resume/update/baseInfo")
    void updateResumeBaseInfo(@Body UpdateResumeBaseInfoReq body, Callback<BaseResp> cb);

    /**
     * The client type is sent as a query value.
     */
    @GET("/api/app/versionInfo")
    void getAppVersion(@Query("client") String client, Callback<AppVersionResp> cb);
}
