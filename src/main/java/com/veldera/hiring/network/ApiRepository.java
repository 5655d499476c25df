/*
 * Fronts every server call the app makes. Each public method builds its request arguments, calls
 * the matching ApiService method and hands Retrofit a per-endpoint callback holding this
 * repository and the caller's ResultListener. As AppVersionCallback shows, the callback passes
 * successes to the listener and sends failures back into handleError. handleError turns the
 * RetrofitError into an error code and an HTTP status for listener.onFailure. Every call is
 * asynchronous and returns at once. The singleton is created eagerly and takes its ApiService from
 * ApiClient when built, so the first use of this class also initializes ApiClient.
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
import com.veldera.hiring.utils.Md5Utils;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ApiRepository {
    private static final ApiRepository instance = new ApiRepository();
    /**
     * Fetched once, when the singleton is constructed; every method below shares this one proxy.
     */
    private ApiService apiService = ApiClient.getInstance().getApi();
    UserSession userSession = UserSession.getInstance();

    public static ApiRepository getInstance() {
        return instance;
    }

    private ApiRepository() {
    }

    // 将请求错误转换为错误码并通知回调
    void handleError(RetrofitError retrofiterror, ResultListener listener) {
        // Any exception thrown while classifying, or thrown by the listener's onFailure, is caught
        // and printed. It therefore never propagates into the Retrofit callback that called in.
        try {
            // error stays 0 for a kind not matched below. status stays 0 unless an HTTP failure
            // came with a response.
            int error = 0;
            int status = 0;

            // A null error produces no call at all, so the listener is never told.
            if(retrofiterror != null) {
                if(retrofiterror.getKind() == RetrofitError.Kind.NETWORK) {
                    error = 1;
                } else if(retrofiterror.getKind() == RetrofitError.Kind.CONVERSION) {
                    error = 4;
                } else if(retrofiterror.getKind() == RetrofitError.Kind.HTTP) {
                    // HTTP failures default to 3. A response with status 5xx, 400 or 404 becomes 2
                    // instead. For example, 503 gives 503 / 100 = 5, so the listener gets
                    // onFailure(2, 503); 401 gives onFailure(3, 401).
                    error = 3;

                    Response response = retrofiterror.getResponse();
                    if(response != null) {
                        status = response.getStatus();
                        if((status / 100) == 5 || status == 400 || status == 404)
                            error = 2;
                    }
                } else if(retrofiterror.getKind() == RetrofitError.Kind.UNEXPECTED) {
                    // UNEXPECTED maps to -1, so 0 is left for a kind none of these branches
                    // recognise.
                    error = -1;
                }

                // A null listener is allowed, as when UserSession calls logout(null).
                if(listener != null) {
                    listener.onFailure(error, status);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     * @param body     body
     * @param listener 回调
     */
    public void register(RegisterReq body, ResultListener<BaseResp> listener) {
        // Like every method here, this only enqueues the request. The outcome reaches the listener
        // through the callback, and failures go through handleError.
        apiService.register(body, new RegisterCallback(this, listener));
    }

    /**
     * 登录
     * @param jobName 用户名
     * @param jobPassword 密码
     */
    public void login(String jobName, String jobPassword, ResultListener<BaseResp> listener) {
        // The password goes through Md5Utils.md5Rotated, and only that result is put into
        // LoginReq.
        String jPassword = Md5Utils.md5Rotated(jobPassword);
        LoginReq body = new LoginReq(jobName, jPassword);

        // Uses TokenSavingCallback, unlike the other calls, which each use a callback named for
        // their own endpoint.
        apiService.login(body, new TokenSavingCallback(this, listener));
    }

    /**
     * 注销
     * @param listener 回调
     */
    public void logout(ResultListener<BaseResp> listener) {
        // The request is sent even when listener is null.
        apiService.logout(new LogoutCallback(this, listener));
    }

    /**
     * 获取职位详情
     * @param id       id
     * @param listener 回调
     */
    public void getPositionDetail(String id, ResultListener<PositionDetailsResp> listener) {
        apiService.getPositionDetail(id, new PositionDetailsCallback(this, listener));
    }

    /**
     * 获取简历详情
     * @param id           id
     * @param listener     回调
     */
    public void getResumeDetail(String id, ResultListener<CandidateDetailsResp> listener) {
        apiService.getResumeDetail(id, new CandidateDetailsCallback(this, listener));
    }

    public void updateResumeAccessory(String id, File file, String contentType,
                                      ResultListener<UpdateResumeResp> listener) {
        // TypedFile pairs the file with the caller's MIME type. The bytes are read when Retrofit
        // writes the multipart body, so the file must still exist then.
        TypedFile typedFile = new TypedFile(contentType, file);
        apiService.updateResumeAccessory(id, typedFile, new UpdateResumeCallback(this, listener));
    }

    /**
     * 获取行业列表
     * @param listener 回调
     */
    public void getIndustryList(ResultListener<IndustryListResp> listener) {
        apiService.getIndustryList(new IndustryListCallback(this, listener));
    }

    /**
     * 获取地区列表
     * @param listener 回调
     */
    public void getAreaList(ResultListener<AreaListResp> listener) {
        apiService.getAreaList(new AreaListCallback(this, listener));
    }

    /**
     * 上传简历。
     * @param resumeName     上传的简历名
     * @param resumePhone    联系电话
     * @param resumeFile     简历文件
     * @param contentType    简历文件的内容类型
     */
    public void uploadResume(String resumeName, String resumePhone, File resumeFile, String contentType,
                             ResultListener<BaseResp> listener) {
        TypedFile file = new TypedFile(contentType, resumeFile);
        // Name, phone and the file are sent as three separate multipart parts.
        apiService.uploadResume(resumeName, resumePhone, file, new UploadResumeCallback(this, listener));
    }

    /**
     * 获取注册短信验证码
     * @param phoneNum 电话
     */
    public void getSmsCodeForRegister(String phoneNum, ResultListener<BaseResp> listener) {
        apiService.getSmsCodeForRegister(phoneNum, new RegisterSmsCodeCallback(this, listener));
    }

    /**
     * 获取重置密码时使用的短信验证码
     * @param phoneNum 电话
     */
    public void getSmsCodeForResetPassword(String phoneNum, ResultListener<BaseResp> listener) {
        apiService.getSmsCodeForResetPassword(phoneNum, new ResetPasswordSmsCodeCallback(this, listener));
    }

    /**
     * 重置密码
     * @param body 密码
     */
    public void resetPassword(ResetPwReq body, ResultListener<BaseResp> listener) {
        apiService.resetPassword(body, new ResetPasswordCallback(this, listener));
    }

    /**
     * 推荐简历
     * @param id 简历id
     * @param jobId 工作id
     */
    public void recommendResume(String id, String jobId, String jobPassword, ResultListener<BaseResp> listener) {
        // jobPassword is put into RecommendReq as given; it does not go through the md5Rotated
        // step that login applies.
        RecommendReq body = new RecommendReq(id, jobId, jobPassword);
        apiService.recommendResume(body, new RecommendResumeCallback(this, listener));
    }

    /**
     * Favorite a position.
     * @param id           id
     * @param listener     回调
     */
    public void favoritePosition(String id, ResultListener<BaseResp> listener) {
        // Favoriting and unfavoriting use the same path and differ only in method, POST versus
        // DELETE.
        apiService.favoritePosition(id, new FavoritePositionCallback(this, listener));
    }

    /**
     * 取消收藏职位
     * @param id           id
     * @param listener     回调
     */
    public void unfavoritePosition(String id, ResultListener<BaseResp> listener) {
        apiService.unfavoritePosition(id, new UnfavoritePositionCallback(this, listener));
    }

    /**
     * 获取收藏的职位列表
     * @param listener 回调
     */
    public void getFavoriteList(ResultListener<FavoriteListResp> listener) {
        apiService.getFavoriteList(new FavoriteListCallback(this, listener));
    }

    /**
     * 职位搜索。
     * @param page       page
     * @param pageSize   pageSize
     * @param isUrgent   是否急聘
     * @param keyword    关键词
     * @param industryId 行业id
     * @param minSalary  最低薪资
     * @param maxSalary  最高薪资
     * @param cityName   城市
     * @param listener   回调
     */
    public void searchPositions(int page, int pageSize,
                                       String isUrgent, String keyword, String industryId,
                                       int minSalary, int maxSalary, String cityName,
                                       ResultListener<SearchPositionsResp> listener) {
            // Uses the same path as searchPositionsByUrgent, adding industry, salary bounds and
            // city. The int parameters are always sent, while Retrofit leaves a null String
            // argument out of the query.
            apiService.searchPositions(page, pageSize, isUrgent, keyword, industryId,
                    minSalary, maxSalary, cityName, new SearchPositionsCallback(this, listener));
    }

    /**
     * 按是否急聘检索
     * @param page       page
     * @param pageSize   pageSize
     * @param isUrgent   是否急聘
     * @param keyword    关键词
     * @param listener   回调
     */
    public void searchPositionsByUrgent(int page, int pageSize,
                                        String isUrgent, String keyword,
                                        ResultListener<SearchPositionsResp> listener) {
        apiService.searchPositionsByUrgent(page, pageSize, isUrgent, keyword,
                new SearchPositionsByUrgentCallback(this, listener));
    }

    /**
     * 获取已推荐候选人列表
     * @param page         page
     * @param pageSize     pageSize
     * @param jobid        工作id
     * @param keyword      关键词
     * @param listener     回调
     */
    public void listRecommendedResumes(int page, int pageSize,
                                       String jobid, String keyword,
                                       ResultListener<CandidateListResp> listener) {
        // Takes the same paging, jobid and keyword parameters as listToBeRecommendedResumes; only
        // the server path differs.
        apiService.listRecommendedResumes(page, pageSize, jobid, keyword,
                new RecommendedResumesCallback(this, listener));
    }

    /**
     * 获取待推荐候选人列表
     * @param page         page
     * @param pageSize     pageSize
     * @param jobid        工作id
     * @param keyword      关键词
     * @param listener     回调
     */
    public void listToBeRecommendedResumes(int page, int pageSize,
                                           String jobid, String keyword,
                                           ResultListener<CandidateListResp> listener) {
        apiService.listToBeRecommendedResumes(page, pageSize, jobid, keyword,
                new ToBeRecommendedResumesCallback(this, listener));
    }

    /**
     * 简历检索
     * @param page       page
     * @param pageSize   pageSize
     * @param keyword    关键词
     * @param listener   回调
     */
    public void listResumes(int page, int pageSize,
                            String keyword, ResultListener<CandidateListResp> listener) {
        apiService.listResumes(page, pageSize, keyword, new CandidateListCallback(this, listener));
    }

    /**
     * 获取我的信息
     * @param listener 回调
     */
    public void getMyInfo(ResultListener<MyInfoResp> listener) {
        apiService.getMyInfo(new MyInfoCallback(this, listener));
    }

    /**
     * 获取个人帐户信息。
     * @param page         页码
     * @param pageSize     页面大小
     * @param status       状态
     * @param listener     侦听器
     */
    public void getAccountDetails(int page, int pageSize,
                                  String status, ResultListener<AccountDetailsResp> listener) {
        // status is sent as a query parameter next to the paging values.
        apiService.getAccountDetails(page, pageSize, status, new AccountDetailsCallback(this, listener));
    }

    /**
     * 获取推荐简历状态
     * @param id           简历id
     * @param page         page
     * @param pageSize     pageSize
     * @param listener     回调
     */
    public void getResumeStatus(String id, int page, int pageSize,
                                ResultListener<CandidateStatusListResp> listener) {
        // The resume id goes into the path and the paging values into the query.
        apiService.getResumeStatus(id, page, pageSize, new CandidateStatusListCallback(this, listener));
    }

    /**
     * 获取简历状态
     * @param page         page
     * @param pageSize     pageSize
     * @param listener     回调
     */
    public void listResumeStatuses(String jobName, int page, int pageSize,
                                   ResultListener<CandidateStatusListResp> listener) {
        // Unlike getResumeStatus, the job name and paging values are sent as a body to a POST
        // endpoint.
        AllCandidatesReq body = new AllCandidatesReq(jobName, page, pageSize);
        apiService.listResumeStatuses(body, new CandidateStatusCallback(this, listener));
    }

    /**
     * 添加银行信息
     * @param body         body
     * @param listener     回调
     */
    public void addBankInfo(BankAddReq body, ResultListener<BaseResp> listener) {
        apiService.addBankInfo(body, new AddBankInfoCallback(this, listener));
    }

    /**
     * 修改银行信息
     * @param body       body
     * @param listener   回调
     */
    public void modifyBankInfo(BankModifyReq body, ResultListener<BaseResp> listener) {
        apiService.modifyBankInfo(body, new ModifyBankInfoCallback(this, listener));
    }

    /**
     * 变更所属行业
     * @param body         数据
     * @param listener     回调
     */
    public void modifyIndustry(IndustryReq body, ResultListener<BaseResp> listener) {
        apiService.modifyIndustry(body, new ModifyIndustryCallback(this, listener));
    }

    /**
     * 更改密码
     * @param body       数据
     * @param listener   回调
     */
    public void modifyPassword(ModifyPwReq body, ResultListener<BaseResp> listener) {
        apiService.modifyPassword(body, new ModifyPasswordCallback(this, listener));
    }

    /**
     * 简历变更
     * @param body       数据
     * @param listener   回调
     */
    public void updateResumeBaseInfo(UpdateResumeBaseInfoReq body, ResultListener<BaseResp> listener) {
        apiService.updateResumeBaseInfo(body, new UpdateResumeBaseInfoCallback(this, listener));
    }

    /**
     * 获取新的APP版本信息。
     * @param client    用户端的类型
     * @param listener  回调
     */
    public void getAppVersion(String client, ResultListener<AppVersionResp> listener) {
        // The client type is sent as the query parameter named client.
        apiService.getAppVersion(client, new AppVersionCallback(this, listener));
    }
}
