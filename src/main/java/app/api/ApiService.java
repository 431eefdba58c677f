/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each abstract method pairs an HTTP
 * verb and a relative path with its parameters and reply type, and Retrofit builds the
 * implementation at runtime. Nearly every reply is an HttpResponse envelope delivered as an RxJava
 * Observable. The exceptions are getPassCardHistory, which yields a Call, and getOrderState, whose
 * body is parsed directly. Inputs arrive as @Query values, @QueryMap maps, @Body objects (mostly
 * caller-built Gson JsonObjects), or a single multipart part. The methods share no state and need
 * no call order, so each is an independent request.
 */
package app.api;

import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.beans_chapters.ConfigBean;
import com.teltavik.chapters.base_chapters.billing_chapters.SkuTypeBean;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.bean.Web2AppBean;
import com.teltavik.chapters.base_chapters.web2App_chapters.bean.Web2AppUuid;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.model_chapters.PassCardHistoryModel;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailCataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookProductBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookUnlockBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.HomeRecommendData;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;
import com.teltavik.chapters.page_chapters.book_chapters.bean.PassCard;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ReadStatisticBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ReadTaskBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RemoveBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SimilarBookBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.UnlockConsume;
import com.teltavik.chapters.page_chapters.core_chapters.datasource.PopBean;
import com.teltavik.chapters.page_chapters.core_chapters.preferences.PreferenceTagsModel;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.CategoryTagBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.ColumnBookInfo;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverItemBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverItemV3Bean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverTabNameBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.SearchHotV2Bean;
import com.teltavik.chapters.page_chapters.genres_chapters.bean.GenresTagBean;
import com.teltavik.chapters.page_chapters.html_chapters.bean.FilePathBean;
import com.teltavik.chapters.page_chapters.library_chapters.bean.DailySignTaskInfo;
import com.teltavik.chapters.page_chapters.library_chapters.bean.GuessData;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryData;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountCancellationInfo;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AutoUnlockConfigBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.DayCoinsModel;
import com.teltavik.chapters.page_chapters.me_chapters.bean.OrderStateData;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProfileBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.PurchaseHistoryBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.VIPInfoListModel;
import com.teltavik.chapters.page_chapters.pref_chapters.PreferenceTagListModels;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchBookBean;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchHintBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create turns this interface into a proxy. Each method needs exactly one HTTP annotation
 * and an annotation on every parameter; otherwise building that method fails with an
 * IllegalArgumentException when it is first used. The paths have no scheme or leading slash, so
 * they resolve against the base URL of the Retrofit instance that creates this proxy.
 */
public interface ApiService {
    /**
     * There are no paging parameters, so the whole list comes back in one reply. getChaptersFrom
     * returns the same List of CataloguesBean with a minChapter bound added.
     */
    @GET("a5735aa395e9c5f098b67485aad81734ba9ffd28b1cde99ebd0334cd969e55cf2a32334fdf75577463d818b5f2806499")
    Observable<HttpResponse<List<CataloguesBean>>> getChapterList(@Query("bookId") int bookId);

    /**
     * The reply is a list of BookBackgroundBean's nested BackgroundImage type, not of the outer
     * bean.
     */
    @GET("a5735aa395e9c5f098b67485aad8173439594121bbc12044662adfee03ad7d0e7b3f0c320a7a895be6705b36b3caadbd")
    Observable<HttpResponse<List<BookBackgroundBean.BackgroundImage>>> getBookBackgrounds();

    /**
     * Takes the same int bookId as getChapterList, but replies with a single
     * BookDetailCataloguesBean rather than a list.
     */
    @GET("a5735aa395e9c5f098b67485aad81734d8a04f43eac4a7b9593a8c17317ffd68aebca74039a78d9c0b56dd6c8af4f373")
    Observable<HttpResponse<BookDetailCataloguesBean>> getBookCatalogues(@Query("bookId") int bookId);

    /**
     * Paging here is limit then offset, while getAutoUnlockConfigs, getReadHistory and
     * getPurchaseHistory take offset then limit. All four are plain ints, so swapped arguments
     * still compile and silently request the wrong page. A null keyword is left out of the URL by
     * Retrofit rather than sent empty.
     */
    @GET("a5735aa395e9c5f098b67485aad81734f45d5ab8d0067e77e5b7cf4001d0920a")
    Observable<HttpResponse<CommonBeanWrapper<SearchBookBean>>> searchBooks(@Query("keyword") String keyword, @Query("type") int type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The key is homePageCode with a capital P, while getColumnDetails sends homepageCode. Keys go
     * out exactly as written, so these are different parameter names. The code is a String here
     * and an int there.
     */
    @GET("a5735aa395e9c5f098b67485aad81734f6a227067557d1b0fb6aec7cd8a1ba5fb5ff6326325aebfb95f605008a1938b4")
    Observable<HttpResponse<DiscoverColumnBean>> getHomeColumn(@Query("homePageCode") String homePageCode);

    @GET("a5735aa395e9c5f098b67485aad817340596389b289c6541f82bc99292a35a644e6393f6706ed0382ec398d0e8821b3b")
    Observable<HttpResponse<LibraryData>> getLibraryData();

    @GET("a5735aa395e9c5f098b67485aad81734f6a227067557d1b0fb6aec7cd8a1ba5f4d63d84daf9be64f60080d5faaa6f261")
    Observable<HttpResponse<List<DiscoverTabNameBean>>> getDiscoverTabs();

    /**
     * The chapter text arrives as a String payload inside the envelope. Both bookId and chapter
     * are int queries, which cannot be null, so they are always sent.
     */
    @GET("a5735aa395e9c5f098b67485aad81734a702c644957f15df92a5332985022cf2cd14f40d1a58420d4ff6558abe7bf416")
    Observable<HttpResponse<String>> getChapterContent(@Query("bookId") int bookId, @Query("chapter") int chapter);

    /**
     * Posts the Gson JsonObject body used by many methods below. Its fields are built by the caller and
     * are not declared here.
     */
    @POST("a5735aa395e9c5f098b67485aad817341c22168cd03917e0cb9b418a38bc152a")
    Observable<HttpResponse<AddBookshelf>> saveBookshelf(@Body com.google.gson.JsonObject jsonObject);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a8fc6348d777cb7830a4cb89ad0c41a6903bd7687aefe5ce946cc1be1a126b083bbbe39037ce4a59da9afe27d4dce6b16")
    Observable<HttpResponse<AccountCancellationInfo>> getAccountCancellation();

    /**
     * Offset comes before limit, matching getReadHistory and getPurchaseHistory.
     */
    @GET("a5735aa395e9c5f098b67485aad81734be59ee7d9b4bc6e0b86dff389b0e8c29a830a490d9034be379d6249dc68d8ed4")
    Observable<HttpResponse<CommonBeanWrapper<AutoUnlockConfigBean>>> getAutoUnlockConfigs(@Query("offset") int offset, @Query("limit") int limit);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a36768443195c48aecd610bdc0e255edf")
    Observable<HttpResponse<ConfigBean>> getConfig();

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a0c01766e442b7d599ef28cbbdb136fd61ed2d056e267b59d07bc57531ec35865")
    Observable<HttpResponse<BookProductBean>> getBookProducts();

    @GET("1429d781cbdbf55a0636f9ea0f4cc75aa043bdc700ea3fe2b663981cad3826e4a681eff9e88a3383efb1c13d9e6d9784")
    Observable<HttpResponse<CommonBeanWrapper<VIPInfoListModel>>> getVipInfoList();

    /**
     * Shares its path with getProfile, but this method reads the reply as AccountBean. Changing
     * that path changes both methods.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75abfd878aa1083d2a1342cb4dca7a977cd")
    Observable<HttpResponse<AccountBean>> getAccount();

    @POST("1429d781cbdbf55a0636f9ea0f4cc75a95e8a1a4cbc09d49f2503f3350e0b896")
    Observable<HttpResponse<AddBookshelf>> reportGoogleRate();

    @GET("a5735aa395e9c5f098b67485aad817348a796de0c13ad79982b47ad41976170e59c9d90323d8d1c4afc70942486a4b46")
    Observable<HttpResponse<List<CataloguesBean>>> getChaptersFrom(@Query("bookId") int bookId, @Query("minChapter") int minChapter);

    /**
     * The reply is left as Gson data rather than a bean, so callers read fields by name.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a16f8f0dce65839084565af23de670d2fba8b87d08c99c0f1a276cbe36a58bd75")
    Observable<HttpResponse<com.google.gson.JsonObject>> getRawJson();

    @GET("a5735aa395e9c5f098b67485aad81734be59ee7d9b4bc6e0b86dff389b0e8c29c5e9d9b484799914863f0cc635941aa4")
    Observable<HttpResponse<BookUnlockBean>> getBookUnlock(@Query("bookId") int bookId);

    /**
     * No parameters; the payload is a plain String.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a1d0c121f863783ea27aa742650cd00776f1acd63edd9c0eb33ed6c5e679897f5")
    Observable<HttpResponse<String>> getIp();

    @GET("a5735aa395e9c5f098b67485aad81734eb20335da1f91be518a4849b62ea96394da22920865edf66adaa5d71994ef5c0")
    Observable<HttpResponse<HomeRecommendData>> getHomeRecommend();

    /**
     * A null keyword is omitted from the URL rather than sent as an empty value.
     */
    @GET("a5735aa395e9c5f098b67485aad81734b728e07ab8f8ac8733b06dc223b69077aa908c6c43934f677bd495eafc411ff7")
    Observable<HttpResponse<CommonBeanWrapper<SearchHintBean>>> getSearchHints(@Query("keyword") String keyword);

    /**
     * The id is a query parameter on a POST, so the body is empty. The Object reply type leaves
     * the payload untyped.
     */
    @POST("a5735aa395e9c5f098b67485aad81734a4d3ac9b308a35e9ec7ca649d2dd5d618d8d7647cfd3ba9d3bd1eeef032caf42")
    Observable<HttpResponse<Object>> reportSplashClick(@Query("id") String id);

    /**
     * Returns a retrofit2 Call rather than an Observable, unlike every other method here. Callers must
     * execute or enqueue it themselves, and must not treat it as an Observable stream.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a6013d74fde50bb3557a8dd772bf35d9b3a47375a6f430a6bf6b00b08f733e800")
    Call<HttpResponse<List<PassCardHistoryModel>>> getPassCardHistory(@Query("type") int type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same path as getAccount, but the same reply is read into ProfileBean instead of AccountBean.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75abfd878aa1083d2a1342cb4dca7a977cd")
    Observable<HttpResponse<ProfileBean>> getProfile();

    /**
     * The bookId is a String here, while most book calls take an int, so callers holding an int
     * must convert it. getBookDetails uses a different path but returns the same BookDetailsBean.
     */
    @GET("a5735aa395e9c5f098b67485aad817342a62708987fb3e17f99465984e8a6918")
    Observable<HttpResponse<BookDetailsBean>> fetchBookDetails(@Query("bookId") String bookId);

    @GET("a5735aa395e9c5f098b67485aad817348a32d60bbf74647e58e0a39c54a05e09")
    Observable<HttpResponse<BookDetailsBean>> getBookDetails(@Query("bookId") String bookId);

    /**
     * The type int is always sent; the reply is a GuessData payload.
     */
    @GET("a5735aa395e9c5f098b67485aad81734da5f309b74b4029b18371b9346f838b117188c27d7d7accfe1adde271dd0f3ee")
    Observable<HttpResponse<GuessData>> getGuessData(@Query("type") int type);

    /**
     * Both codes are ints and are always sent. The reply is DiscoverColumnBean's nested
     * ColumnDetails type, whose outer type is what getHomeColumn returns.
     */
    @GET("a5735aa395e9c5f098b67485aad81734f6a227067557d1b0fb6aec7cd8a1ba5fff2e66b3727b3864ee12c21bf591fea91e794f993eb6830dc28dac09a43e8afa")
    Observable<HttpResponse<DiscoverColumnBean.ColumnDetails>> getColumnDetails(@Query("homepageCode") int homepageCode, @Query("placeCode") int placeCode);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75adf36413c4cf9b5e76961f1420ce47884d6398b59a39a7f7b6ce0f4419e7cbbe9")
    Observable<HttpResponse<ReadStatisticBean>> getReadStatistics();

    /**
     * deviceId is a String query, so a null value drops it from the URL. The payload is a Boolean.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75aa2ae3e8a8a1be11fcd75024692cfd8ab370d599b44f1bb8211f20a369db95c3f")
    Observable<HttpResponse<Boolean>> checkDeviceRegistered(@Query("deviceId") String deviceId);

    /**
     * A POST that carries all three values as query parameters with an empty body. The reply stays
     * a generic Gson JsonElement, so it may be an object, an array or a primitive.
     */
    @POST("a5735aa395e9c5f098b67485aad817349513c7a9e39aa0f81a675ff7e85a62ae")
    Observable<HttpResponse<com.google.gson.JsonElement>> postReadProgress(@Query("bookId") int bookId, @Query("chapter") int chapter, @Query("type") int type);

    /**
     * The bound is sent under the key startChapterIndex, a different parameter name from
     * minChapter in getChaptersFrom.
     */
    @GET("a5735aa395e9c5f098b67485aad8173410244695a1eec6450681f72c09c0514d571657192edeca07c6b790fb9d7cdad9")
    Observable<HttpResponse<List<UnlockConsume>>> getUnlockConsumes(@Query("bookId") int bookId, @Query("startChapterIndex") int startChapterIndex);

    /**
     * Takes an int bookId. fetchLastReadRecommend takes a String bookId on another path, and both
     * reply with LastReadRecommend.
     */
    @GET("a5735aa395e9c5f098b67485aad8173423f1d8c143298e2fff951fccc3b81e345adba189ff3ed52b392482d1f24b3690")
    Observable<HttpResponse<LastReadRecommend>> getLastReadRecommend(@Query("bookId") int bookId);

    /**
     * A GET that carries the tag as an int query; the reply payload is an untyped Object.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a53acda6b00f91fed520abf83504407dec04d143028ce8d6cbfa5fa4aa927c0a9")
    Observable<HttpResponse<Object>> setUserTag(@Query("userTag") int userTag);

    /**
     * Sends five query parameters. vo is the only String among them and is dropped when null; the
     * ints are always sent. The raw HttpResponse return gives the payload no compile-time type, so
     * callers must cast whatever it holds.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a78f7642bf4087011374d5819a11ada24")
    Observable<HttpResponse> getChargeOrder(@Query("chargeType") int chargeType, @Query("productType") int productType, @Query("vo") String vo, @Query("paymentType") int paymentType, @Query("bikiniBottomType") int bikiniBottomType);

    /**
     * Same thirdPartyPayment int and same ProductData reply as fetchProductData, but on a
     * different path.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a390cb2826bfb885aeba6a74c09d45715")
    Observable<HttpResponse<ProductData>> getProductData(@Query("thirdPartyPayment") int thirdPartyPayment);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a39eb6e953301d7f5f93d581771bdab7a89a597120fb99711aa90712bcdc4acd9")
    Observable<HttpResponse<ProductData>> fetchProductData(@Query("thirdPartyPayment") int thirdPartyPayment);

    /**
     * Paging is limit then offset, as in searchBooks. cid is an int here, while reportGenreClick
     * sends cid as a String.
     */
    @GET("a5735aa395e9c5f098b67485aad81734b68abe0bf5138e36431881092a80de772afed25752ba255453591d49007e5f9f")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverItemBean>>> getDiscoverItems(@Query("cid") int cid, @Query("type") int type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Every map entry becomes a query parameter. Retrofit throws IllegalArgumentException for a
     * null map, key or value, so callers must leave absent keys out rather than put null.
     */
    @GET("a5735aa395e9c5f098b67485aad81734b68abe0bf5138e36431881092a80de77f0dc55842198beea84c321b93b4a3b5b")
    Observable<HttpResponse<DiscoverItemV3Bean>> queryDiscoverItemsV3(@QueryMap Map<String, String> map);

    /**
     * switchOn is an int flag sent as a query on a GET; the raw reply gives the payload no type.
     */
    @GET("a5735aa395e9c5f098b67485aad81734be59ee7d9b4bc6e0b86dff389b0e8c29e42a3cc75021dcc26d3532f56c51083e")
    Observable<HttpResponse> toggleAutoUnlock(@Query("bookId") int bookId, @Query("switchOn") int switchOn);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a8bb2ab97f398e8d3b04b0fcb0f557a2a5109cc5ca2ab034943168c775a01da60")
    Observable<HttpResponse<BikiniBottomBean>> getBikiniBottom();

    /**
     * The only Observable here not wrapped in HttpResponse. The whole reply body must match
     * OrderStateData itself, since no envelope is parsed around it.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75acb553bf6599a526d03ccf8a5685ab468")
    Observable<OrderStateData> getOrderState(@Query("orderNo") String orderNo);

    /**
     * A POST without a body or parameters, so an empty request body is sent.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a8e5e72a308879cac3675970f944f1c3dd52dc5c614007251ce288b1ca8abeeb0")
    Observable<HttpResponse> requestAccountDestruction();

    /**
     * Retrofit's converter serializes the JsonObject as the request body. A null argument is
     * rejected with IllegalArgumentException before any request is made.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75aa0c20e59efcc8c6a2ce613fa2e09f78dd287c489e719b3277d27fdc979202422")
    Observable<HttpResponse> reportGpData(@Body com.google.gson.JsonObject jsonObject);

    /**
     * Takes one String bookId yet replies with a List of BookDetailsBean, unlike getBookDetails,
     * which returns a single bean.
     */
    @GET("a5735aa395e9c5f098b67485aad8173421ee047b1a5e080cf8c45d5bf191f8fead7832dcd53cc9a6edb4958f1a07e20e")
    Observable<HttpResponse<List<BookDetailsBean>>> getBookDetailsList(@Query("bookId") String bookId);

    /**
     * Offset comes before limit, as in getAutoUnlockConfigs and getPurchaseHistory.
     */
    @GET("a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdcbdbaa3553b29b88c83a9f432fb461cbb")
    Observable<HttpResponse<CommonBeanWrapper<ReadHistoryBean>>> getReadHistory(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * navCode is an int query and is always sent; the reply is a PopBean payload.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a22b224c532d1b42edbf40e4b00a65cf250d0e89d6b5f73266645031bb361040c")
    Observable<HttpResponse<PopBean>> getPopupData(@Query("navCode") int navCode);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a3120e04cfbf532a78a3e42bd38ee04a4fa38f22dfe16b5aa52c4d921dd7c49ee")
    Observable<HttpResponse<Object>> getRawObject();

    /**
     * Login calls return LoginResultBean: this one, loginWithPassword, registerAccount,
     * loginWithCode and loginAnonymously.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a1ce392e2813ac7866e4e369821ba4159ac5f4529377524dac292159240acefd7")
    Observable<HttpResponse<LoginResultBean>> resetPasswordLogin(@Body com.google.gson.JsonObject jsonObject);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75a11e043f1340ae20f374811cd583bc3161ec4f32c4cfe0c77157059cce0343f3c")
    Observable<HttpResponse<LoginResultBean>> loginWithPassword(@Body com.google.gson.JsonObject jsonObject);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75a537bde0ce3c0339cdf9e15209496a114")
    Observable<HttpResponse<Object>> submitRecord(@Body com.google.gson.JsonObject jsonObject);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75ac1d1e2f312c058b4d7e0534b40f25b6e86d9cc692a9c13ede85a5408fdf7bc83")
    Observable<HttpResponse<LoginResultBean>> registerAccount(@Body com.google.gson.JsonObject jsonObject);

    /**
     * Posts a caller-built JsonObject and reads back a Boolean. checkFlag has the same shape on a
     * different path.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75ae2333a19a25820a8bce8d54b6adf6af9bccb06c28f722348d3988eb2a6485f70")
    Observable<HttpResponse<Boolean>> verifyFlag(@Body com.google.gson.JsonObject jsonObject);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a109c561b74f5cbaafb24d62edf971f8bde5a0c94eb0f5d5b7171ade200fc7ea5")
    Observable<HttpResponse<DayCoinsModel>> getDayCoins();

    /**
     * Takes an int bookId, unlike getPassCardHistory, which pages by type, limit and offset and
     * returns a Call.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75afe752f07291d3f0bda25c833b1359d01fdc2119b3d31594b90bf05046f911e11")
    Observable<HttpResponse<PassCard>> getPassCard(@Query("bookId") int bookId);

    /**
     * The body is a Web2AppBean, the same type fetchWeb2AppInfo replies with. The reply here is
     * only a Boolean.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a496b90cfdf0753b7687ef6c8259d63263bbc08d43f44521a7785d876e854dfd4")
    Observable<HttpResponse<Boolean>> reportWeb2App(@Body Web2AppBean web2AppBean);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75ac82c6e532c905f59b31a797af5ea6216")
    Observable<HttpResponse<Boolean>> checkTaskFlag(@Query("type") int type);

    /**
     * Posts a JsonObject and reads a String payload, the same shape as postPayload and
     * postJsonForText on other paths.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75aebf38b4c5d9b466183d1ad4305fb06a0ceef0efd02b9de108e50ef49d0d19f6a")
    Observable<HttpResponse<String>> postText(@Body com.google.gson.JsonObject jsonObject);

    /**
     * No body and no parameters; the reply payload has no declared type.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75ada204c22f3c695239ba5b3a951409cd6124d591889037f8b3dba85eb27f5a037")
    Observable<HttpResponse> sendVerifyEmail();

    /**
     * Sends PreferenceTagListModels, the same type getPreferenceTagList replies with.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a82bf623e567571f5beb7d437f71555d276f0ebbbde5fc16d867a771c181d254d")
    Observable<HttpResponse<Object>> savePreferenceTags(@Body PreferenceTagListModels preferenceTagListModels);

    /**
     * Both cid (a String) and type (an int) are query parameters on a POST with an empty body. A
     * null cid is dropped from the URL.
     */
    @POST("a5735aa395e9c5f098b67485aad81734e050161d8e90e05cb23c36ee506ff3964c18fbe6f616cce053de70cbe46e9463")
    Observable<HttpResponse<Object>> reportGenreClick(@Query("cid") String cid, @Query("type") int type);

    /**
     * Takes no parameters and no body. delReadHistory on a neighbouring path sends a caller-built
     * JsonObject instead.
     */
    @POST("a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdc407dbb4b512de5cd8dd48d44d83d643a")
    Observable<HttpResponse> clearReadHistory();

    /**
     * The payload is itself an HttpResponse, so callers unwrap two envelopes to reach the Object
     * inside.
     */
    @POST("a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdcac8e8ab95198bfa65c884c6e7c9abb3f")
    Observable<HttpResponse<HttpResponse<Object>>> postNestedResponse(@Body com.google.gson.JsonObject jsonObject);

    /**
     * Offset comes before limit, as in getReadHistory.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75af2db79271b0b1d2a42bfb11dcf732da42f1085385fc3fa9226c75c549a9e01c4")
    Observable<HttpResponse<CommonBeanWrapper<PurchaseHistoryBean>>> getPurchaseHistory(@Query("offset") int offset, @Query("limit") int limit);

    @POST("a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdc00fcf753374885e6b482de8b24d009c1")
    Observable<HttpResponse> delReadHistory(@Body com.google.gson.JsonObject jsonObject);

    /**
     * getSearchHot and getSearchHotV2 use different paths but both reply with SearchHotV2Bean.
     */
    @GET("a5735aa395e9c5f098b67485aad81734a327094b2a6714d7a073674001ae326f")
    Observable<HttpResponse<SearchHotV2Bean>> getSearchHot();

    @GET("a5735aa395e9c5f098b67485aad8173444694d35d981d66dc9e8f8f416775d28804b665397bcb99c792382d2f664a60e")
    Observable<HttpResponse<SearchHotV2Bean>> getSearchHotV2();

    /**
     * bookId is an int query on a POST with an empty body; the payload is a Boolean.
     */
    @POST("a5735aa395e9c5f098b67485aad817342a2e12f6db1e03f4527bab30af3e0d2b65435f7892ef8d591ebf3bf1a5022157")
    Observable<HttpResponse<Boolean>> setBookFlag(@Query("bookId") int bookId);

    /**
     * No body; the reply is read as AddBookshelf, like saveBookshelf.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75ae8029074ff522690c32b02fe3ad3c9a4f7f28531973e7add7a995669fa772a4d")
    Observable<HttpResponse<AddBookshelf>> submitStatus();

    @Multipart
    @POST("vendor-service/storage/upload/ncImg")
    Observable<HttpResponse<FilePathBean>>  uploadImage(@Part MultipartBody.Part part);

    /**
     * The body is a Web2AppUuid, and the reply is a Web2AppBean.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a5760941ca50c092d7526b1d45ccdc699e0041ba192840c10f56b8f68c0d27e31")
    Observable<HttpResponse<Web2AppBean>> fetchWeb2AppInfo(@Body Web2AppUuid uuid);

    /**
     * Shares its path with getCategoryTags. The same reply is read into GenresTagBean here and
     * into CategoryTagBean there, so both depend on one response shape.
     */
    @GET("a5735aa395e9c5f098b67485aad81734c0f182ff2365ee1b76d3d418997dc1b76958b0ed2ed3b57d25c23768a0ae6578")
    Observable<HttpResponse<CommonBeanWrapper<GenresTagBean>>> getGenresTags();

    @GET("a5735aa395e9c5f098b67485aad81734b68abe0bf5138e36431881092a80de7711d948dfa181ca803881913e31b781fc")
    Observable<HttpResponse<CommonBeanWrapper<PreferenceTagsModel>>> getPreferenceTags();

    /**
     * Same path as getGenresTags, but the reply is read as CategoryTagBean.
     */
    @GET("a5735aa395e9c5f098b67485aad81734c0f182ff2365ee1b76d3d418997dc1b76958b0ed2ed3b57d25c23768a0ae6578")
    Observable<HttpResponse<CommonBeanWrapper<CategoryTagBean>>> getCategoryTags();

    /**
     * No parameters; the payload is a list of DiscoverBannerBean.
     */
    @GET("a5735aa395e9c5f098b67485aad81734e575b0dd49ade278ae01176404f1a53c7ae71ba37e98b1e248a7590709f4961b")
    Observable<HttpResponse<List<DiscoverBannerBean>>> getDiscoverBanners();

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a5f3268d1977284d16d01a5e04c36590c81fe3272940f8056a669eb0d70b41625")
    Observable<HttpResponse<DailySignTaskInfo>> getDailySignTasks();

    /**
     * Posts a caller-built JsonObject; the raw reply gives the payload no compile-time type.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75aa9d9830124b84e8872d3db05a88b1b47")
    Observable<HttpResponse> triggerAction(@Body com.google.gson.JsonObject jsonObject);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75aa6eed6794c887dc221f6d96015b573c6e974f215f31abc350c5b1639aebb85ce")
    Observable<HttpResponse<PreferenceTagListModels>> getPreferenceTagList();

    /**
     * type is an int query; the payload is a String.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75ac1f1b155da672c341c0f16baaf937eb10581508ea7bc4cc2b6a317295e81eb3a")
    Observable<HttpResponse<String>> getStatus(@Query("type") int type);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75a68dc88da0d0f1c6938e6ead0e0072144")
    Observable<HttpResponse<Object>> postFeedback(@Body com.google.gson.JsonObject jsonObject);

    /**
     * Posts to the same path as postFeedback. The body here is a plain Map serialized as JSON
     * rather than the Gson JsonObject body, so either caller can build the payload.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a68dc88da0d0f1c6938e6ead0e0072144")
    Observable<HttpResponse<Object>> postMapData(@Body Map<String, Object> map);

    @POST("a5735aa395e9c5f098b67485aad817343f7c65f21b057ddf2af34304407df8a1c83f4fac1c0bba526401db94d5373b578f72d72ec1abb6a19d05bbb8808b82db")
    Observable<HttpResponse<Object>> postReport(@Body com.google.gson.JsonObject jsonObject);

    @POST("a5735aa395e9c5f098b67485aad817345ae76ad29ccc423a6e35bbb1b5aac490c87996cb5e894b4aba343cfcb6457abb")
    Observable<HttpResponse<String>> postPayload(@Body com.google.gson.JsonObject jsonObject);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75aa7554df5358b7dd3f442c6a438858a43780588a432595a5e7956eda0a6e40595")
    Observable<HttpResponse<LoginResultBean>> loginWithCode(@Body com.google.gson.JsonObject jsonObject);

    /**
     * The outer envelope's payload is itself an HttpResponse with no type argument. The body is a
     * RemoveBean rather than a JsonObject.
     */
    @POST("a5735aa395e9c5f098b67485aad8173496d8d405e448e253bc2091f68363327f")
    Observable<HttpResponse<HttpResponse>> removeFromBookshelf(@Body RemoveBean removeBean);

    /**
     * Nested, untyped reply, as in removeFromBookshelf.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75a950a7ab5f19d460db9f6c8e443515218bc803e9a174dacce1a04983e76ee3f5d")
    Observable<HttpResponse<HttpResponse>> updateProfile(@Body com.google.gson.JsonObject jsonObject);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75a426b8d166d23028221a745a461cef2f0d54903253d1b42b4b7dad541d44bbf4f")
    Observable<HttpResponse<LoginResultBean>> loginAnonymously();

    /**
     * No parameters; the payload is a Boolean.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a747f3d4a7eed2d9fe46af2bf2598d5e112b41d509af86ab06382cba4d91d9608")
    Observable<HttpResponse<Boolean>> getFacebookSwitch();

    @POST("1429d781cbdbf55a0636f9ea0f4cc75aade4268eaf3fdba62725cf9d36c91acb2b7941ece65fbb653a0628c887578fa6")
    Observable<HttpResponse> reportJoinFacebook();

    /**
     * paymentType uses the same key name that getChargeOrder sends.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a1c49c8feabd96dd4d5a206db81c29eff7041e9c0bca7bf5497c766e89954e9fd")
    Observable<HttpResponse<List<SkuTypeBean>>> getSkuTypes(@Query("paymentType") int paymentType);

    /**
     * A null email is omitted from the query, so the request would carry no address at all.
     */
    @GET("1429d781cbdbf55a0636f9ea0f4cc75a81d55068993c5d4cb3ea3dbc2174982c71ba3414aa299c506db5680b9d6acf85")
    Observable<HttpResponse> sendResetPasswordEmail(@Query("email") String email);

    @POST("1429d781cbdbf55a0636f9ea0f4cc75adf0a903d2230a8ff971b5b011fb3549a03c23c84ab68391c9944444f028dc164")
    Observable<HttpResponse> submitJsonData(@Body com.google.gson.JsonObject jsonObject);

    /**
     * Takes an int bookId, as do getUnlockConsumes and getBookUnlock.
     */
    @GET("a5735aa395e9c5f098b67485aad8173410244695a1eec6450681f72c09c0514dd3e83705bd878a2f49a5037ee664d9e4")
    Observable<HttpResponse<BatchUnlockButton>> getBatchUnlockButton(@Query("bookId") int bookId);

    /**
     * Same shape as reportSplashClick, a POST with the id in the query, but on a different path and
     * with no declared payload type.
     */
    @POST("a5735aa395e9c5f098b67485aad81734be2036ea560a8de38d27a7d80793bcb1")
    Observable<HttpResponse> removeById(@Query("id") String id);

    @GET("a5735aa395e9c5f098b67485aad81734676a6683da43acf7a2adf6c4937e1aa89711600fd9608c2472eafa32c4029369")
    Observable<HttpResponse<SimilarBookBean>> getSimilarBooks(@Query("bookId") int bookId);

    /**
     * The same QueryMap rule as queryDiscoverItemsV3 applies: a null map, key or value throws
     * IllegalArgumentException before sending.
     */
    @GET("a5735aa395e9c5f098b67485aad81734e120714134e42536e78416a15b1ad35c8062e8f85ff773b418802ef45a191afe")
    Observable<HttpResponse<ColumnBookInfo>> getColumnBookInfo(@QueryMap Map<String, String> map);

    @GET("1429d781cbdbf55a0636f9ea0f4cc75a48cd6b61c88bf2eba8fd50d962fc40075163dee183f55d78d855f8993287da2d")
    Observable<HttpResponse<CommonBeanWrapper<ReadTaskBean>>> getReadTasks();

    /**
     * Takes a String bookId, while getLastReadRecommend takes an int. The paths differ, but the
     * reply type is the same.
     */
    @GET("a5735aa395e9c5f098b67485aad817345236431c112bbf740951ecd299b1ed30151d25749e702ed7c474c69c3c436dde9695421248110004f7068fed57722283")
    Observable<HttpResponse<LastReadRecommend>> fetchLastReadRecommend(@Query("bookId") String bookId);

    /**
     * Posts a JsonObject and reads a String payload.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75ad9249814ad72ee02948989a0845a92af1c6add59519b7a168a9fbe0d27ef1268")
    Observable<HttpResponse<String>> postJsonForText(@Body com.google.gson.JsonObject jsonObject);

    /**
     * Posts a JsonObject and reads a Boolean, the same shape as verifyFlag but on its own path.
     */
    @POST("1429d781cbdbf55a0636f9ea0f4cc75ae11c4f987efffb6d9654cae9e70be0a6b5673670abbdd2b69aa682a3656f3022")
    Observable<HttpResponse<Boolean>> checkFlag(@Body com.google.gson.JsonObject jsonObject);
}
