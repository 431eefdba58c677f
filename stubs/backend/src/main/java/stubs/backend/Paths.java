package stubs.backend;

/**
 * Stand-in for the app's backend: the path of each endpoint app.api.ApiService declares, copied
 * from its @GET/@POST annotations as opaque strings (nothing here decodes them), one constant per
 * declared method, named after it. Two methods may share one path.
 */
public final class Paths {
    private Paths() {
    }

    /** GET ApiService.getChapterList */
    public static final String GET_CHAPTER_LIST = "a5735aa395e9c5f098b67485aad81734ba9ffd28b1cde99ebd0334cd969e55cf2a32334fdf75577463d818b5f2806499";
    /** GET ApiService.getBookBackgrounds */
    public static final String GET_BOOK_BACKGROUNDS = "a5735aa395e9c5f098b67485aad8173439594121bbc12044662adfee03ad7d0e7b3f0c320a7a895be6705b36b3caadbd";
    /** GET ApiService.getBookCatalogues */
    public static final String GET_BOOK_CATALOGUES = "a5735aa395e9c5f098b67485aad81734d8a04f43eac4a7b9593a8c17317ffd68aebca74039a78d9c0b56dd6c8af4f373";
    /** GET ApiService.searchBooks */
    public static final String SEARCH_BOOKS = "a5735aa395e9c5f098b67485aad81734f45d5ab8d0067e77e5b7cf4001d0920a";
    /** GET ApiService.getHomeColumn */
    public static final String GET_HOME_COLUMN = "a5735aa395e9c5f098b67485aad81734f6a227067557d1b0fb6aec7cd8a1ba5fb5ff6326325aebfb95f605008a1938b4";
    /** GET ApiService.getLibraryData */
    public static final String GET_LIBRARY_DATA = "a5735aa395e9c5f098b67485aad817340596389b289c6541f82bc99292a35a644e6393f6706ed0382ec398d0e8821b3b";
    /** GET ApiService.getDiscoverTabs */
    public static final String GET_DISCOVER_TABS = "a5735aa395e9c5f098b67485aad81734f6a227067557d1b0fb6aec7cd8a1ba5f4d63d84daf9be64f60080d5faaa6f261";
    /** GET ApiService.getChapterContent */
    public static final String GET_CHAPTER_CONTENT = "a5735aa395e9c5f098b67485aad81734a702c644957f15df92a5332985022cf2cd14f40d1a58420d4ff6558abe7bf416";
    /** POST ApiService.saveBookshelf */
    public static final String SAVE_BOOKSHELF = "a5735aa395e9c5f098b67485aad817341c22168cd03917e0cb9b418a38bc152a";
    /** GET ApiService.getAccountCancellation */
    public static final String GET_ACCOUNT_CANCELLATION = "1429d781cbdbf55a0636f9ea0f4cc75a8fc6348d777cb7830a4cb89ad0c41a6903bd7687aefe5ce946cc1be1a126b083bbbe39037ce4a59da9afe27d4dce6b16";
    /** GET ApiService.getAutoUnlockConfigs */
    public static final String GET_AUTO_UNLOCK_CONFIGS = "a5735aa395e9c5f098b67485aad81734be59ee7d9b4bc6e0b86dff389b0e8c29a830a490d9034be379d6249dc68d8ed4";
    /** GET ApiService.getConfig */
    public static final String GET_CONFIG = "1429d781cbdbf55a0636f9ea0f4cc75a36768443195c48aecd610bdc0e255edf";
    /** GET ApiService.getBookProducts */
    public static final String GET_BOOK_PRODUCTS = "1429d781cbdbf55a0636f9ea0f4cc75a0c01766e442b7d599ef28cbbdb136fd61ed2d056e267b59d07bc57531ec35865";
    /** GET ApiService.getVipInfoList */
    public static final String GET_VIP_INFO_LIST = "1429d781cbdbf55a0636f9ea0f4cc75aa043bdc700ea3fe2b663981cad3826e4a681eff9e88a3383efb1c13d9e6d9784";
    /** GET ApiService.getAccount */
    public static final String GET_ACCOUNT = "1429d781cbdbf55a0636f9ea0f4cc75abfd878aa1083d2a1342cb4dca7a977cd";
    /** POST ApiService.reportGoogleRate */
    public static final String REPORT_GOOGLE_RATE = "1429d781cbdbf55a0636f9ea0f4cc75a95e8a1a4cbc09d49f2503f3350e0b896";
    /** GET ApiService.getChaptersFrom */
    public static final String GET_CHAPTERS_FROM = "a5735aa395e9c5f098b67485aad817348a796de0c13ad79982b47ad41976170e59c9d90323d8d1c4afc70942486a4b46";
    /** GET ApiService.getRawJson */
    public static final String GET_RAW_JSON = "1429d781cbdbf55a0636f9ea0f4cc75a16f8f0dce65839084565af23de670d2fba8b87d08c99c0f1a276cbe36a58bd75";
    /** GET ApiService.getBookUnlock */
    public static final String GET_BOOK_UNLOCK = "a5735aa395e9c5f098b67485aad81734be59ee7d9b4bc6e0b86dff389b0e8c29c5e9d9b484799914863f0cc635941aa4";
    /** GET ApiService.getIp */
    public static final String GET_IP = "1429d781cbdbf55a0636f9ea0f4cc75a1d0c121f863783ea27aa742650cd00776f1acd63edd9c0eb33ed6c5e679897f5";
    /** GET ApiService.getHomeRecommend */
    public static final String GET_HOME_RECOMMEND = "a5735aa395e9c5f098b67485aad81734eb20335da1f91be518a4849b62ea96394da22920865edf66adaa5d71994ef5c0";
    /** GET ApiService.getSearchHints */
    public static final String GET_SEARCH_HINTS = "a5735aa395e9c5f098b67485aad81734b728e07ab8f8ac8733b06dc223b69077aa908c6c43934f677bd495eafc411ff7";
    /** POST ApiService.reportSplashClick */
    public static final String REPORT_SPLASH_CLICK = "a5735aa395e9c5f098b67485aad81734a4d3ac9b308a35e9ec7ca649d2dd5d618d8d7647cfd3ba9d3bd1eeef032caf42";
    /** GET ApiService.getPassCardHistory */
    public static final String GET_PASS_CARD_HISTORY = "1429d781cbdbf55a0636f9ea0f4cc75a6013d74fde50bb3557a8dd772bf35d9b3a47375a6f430a6bf6b00b08f733e800";
    /** GET ApiService.getProfile */
    public static final String GET_PROFILE = "1429d781cbdbf55a0636f9ea0f4cc75abfd878aa1083d2a1342cb4dca7a977cd";
    /** GET ApiService.fetchBookDetails */
    public static final String FETCH_BOOK_DETAILS = "a5735aa395e9c5f098b67485aad817342a62708987fb3e17f99465984e8a6918";
    /** GET ApiService.getBookDetails */
    public static final String GET_BOOK_DETAILS = "a5735aa395e9c5f098b67485aad817348a32d60bbf74647e58e0a39c54a05e09";
    /** GET ApiService.getGuessData */
    public static final String GET_GUESS_DATA = "a5735aa395e9c5f098b67485aad81734da5f309b74b4029b18371b9346f838b117188c27d7d7accfe1adde271dd0f3ee";
    /** GET ApiService.getColumnDetails */
    public static final String GET_COLUMN_DETAILS = "a5735aa395e9c5f098b67485aad81734f6a227067557d1b0fb6aec7cd8a1ba5fff2e66b3727b3864ee12c21bf591fea91e794f993eb6830dc28dac09a43e8afa";
    /** GET ApiService.getReadStatistics */
    public static final String GET_READ_STATISTICS = "1429d781cbdbf55a0636f9ea0f4cc75adf36413c4cf9b5e76961f1420ce47884d6398b59a39a7f7b6ce0f4419e7cbbe9";
    /** GET ApiService.checkDeviceRegistered */
    public static final String CHECK_DEVICE_REGISTERED = "1429d781cbdbf55a0636f9ea0f4cc75aa2ae3e8a8a1be11fcd75024692cfd8ab370d599b44f1bb8211f20a369db95c3f";
    /** POST ApiService.postReadProgress */
    public static final String POST_READ_PROGRESS = "a5735aa395e9c5f098b67485aad817349513c7a9e39aa0f81a675ff7e85a62ae";
    /** GET ApiService.getUnlockConsumes */
    public static final String GET_UNLOCK_CONSUMES = "a5735aa395e9c5f098b67485aad8173410244695a1eec6450681f72c09c0514d571657192edeca07c6b790fb9d7cdad9";
    /** GET ApiService.getLastReadRecommend */
    public static final String GET_LAST_READ_RECOMMEND = "a5735aa395e9c5f098b67485aad8173423f1d8c143298e2fff951fccc3b81e345adba189ff3ed52b392482d1f24b3690";
    /** GET ApiService.setUserTag */
    public static final String SET_USER_TAG = "1429d781cbdbf55a0636f9ea0f4cc75a53acda6b00f91fed520abf83504407dec04d143028ce8d6cbfa5fa4aa927c0a9";
    /** GET ApiService.getChargeOrder */
    public static final String GET_CHARGE_ORDER = "1429d781cbdbf55a0636f9ea0f4cc75a78f7642bf4087011374d5819a11ada24";
    /** GET ApiService.getProductData */
    public static final String GET_PRODUCT_DATA = "1429d781cbdbf55a0636f9ea0f4cc75a390cb2826bfb885aeba6a74c09d45715";
    /** GET ApiService.fetchProductData */
    public static final String FETCH_PRODUCT_DATA = "1429d781cbdbf55a0636f9ea0f4cc75a39eb6e953301d7f5f93d581771bdab7a89a597120fb99711aa90712bcdc4acd9";
    /** GET ApiService.getDiscoverItems */
    public static final String GET_DISCOVER_ITEMS = "a5735aa395e9c5f098b67485aad81734b68abe0bf5138e36431881092a80de772afed25752ba255453591d49007e5f9f";
    /** GET ApiService.queryDiscoverItemsV3 */
    public static final String QUERY_DISCOVER_ITEMS_V3 = "a5735aa395e9c5f098b67485aad81734b68abe0bf5138e36431881092a80de77f0dc55842198beea84c321b93b4a3b5b";
    /** GET ApiService.toggleAutoUnlock */
    public static final String TOGGLE_AUTO_UNLOCK = "a5735aa395e9c5f098b67485aad81734be59ee7d9b4bc6e0b86dff389b0e8c29e42a3cc75021dcc26d3532f56c51083e";
    /** GET ApiService.getBikiniBottom */
    public static final String GET_BIKINI_BOTTOM = "1429d781cbdbf55a0636f9ea0f4cc75a8bb2ab97f398e8d3b04b0fcb0f557a2a5109cc5ca2ab034943168c775a01da60";
    /** GET ApiService.getOrderState */
    public static final String GET_ORDER_STATE = "1429d781cbdbf55a0636f9ea0f4cc75acb553bf6599a526d03ccf8a5685ab468";
    /** POST ApiService.requestAccountDestruction */
    public static final String REQUEST_ACCOUNT_DESTRUCTION = "1429d781cbdbf55a0636f9ea0f4cc75a8e5e72a308879cac3675970f944f1c3dd52dc5c614007251ce288b1ca8abeeb0";
    /** POST ApiService.reportGpData */
    public static final String REPORT_GP_DATA = "1429d781cbdbf55a0636f9ea0f4cc75aa0c20e59efcc8c6a2ce613fa2e09f78dd287c489e719b3277d27fdc979202422";
    /** GET ApiService.getBookDetailsList */
    public static final String GET_BOOK_DETAILS_LIST = "a5735aa395e9c5f098b67485aad8173421ee047b1a5e080cf8c45d5bf191f8fead7832dcd53cc9a6edb4958f1a07e20e";
    /** GET ApiService.getReadHistory */
    public static final String GET_READ_HISTORY = "a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdcbdbaa3553b29b88c83a9f432fb461cbb";
    /** GET ApiService.getPopupData */
    public static final String GET_POPUP_DATA = "1429d781cbdbf55a0636f9ea0f4cc75a22b224c532d1b42edbf40e4b00a65cf250d0e89d6b5f73266645031bb361040c";
    /** GET ApiService.getRawObject */
    public static final String GET_RAW_OBJECT = "1429d781cbdbf55a0636f9ea0f4cc75a3120e04cfbf532a78a3e42bd38ee04a4fa38f22dfe16b5aa52c4d921dd7c49ee";
    /** POST ApiService.resetPasswordLogin */
    public static final String RESET_PASSWORD_LOGIN = "1429d781cbdbf55a0636f9ea0f4cc75a1ce392e2813ac7866e4e369821ba4159ac5f4529377524dac292159240acefd7";
    /** POST ApiService.loginWithPassword */
    public static final String LOGIN_WITH_PASSWORD = "1429d781cbdbf55a0636f9ea0f4cc75a11e043f1340ae20f374811cd583bc3161ec4f32c4cfe0c77157059cce0343f3c";
    /** POST ApiService.submitRecord */
    public static final String SUBMIT_RECORD = "1429d781cbdbf55a0636f9ea0f4cc75a537bde0ce3c0339cdf9e15209496a114";
    /** POST ApiService.registerAccount */
    public static final String REGISTER_ACCOUNT = "1429d781cbdbf55a0636f9ea0f4cc75ac1d1e2f312c058b4d7e0534b40f25b6e86d9cc692a9c13ede85a5408fdf7bc83";
    /** POST ApiService.verifyFlag */
    public static final String VERIFY_FLAG = "1429d781cbdbf55a0636f9ea0f4cc75ae2333a19a25820a8bce8d54b6adf6af9bccb06c28f722348d3988eb2a6485f70";
    /** GET ApiService.getDayCoins */
    public static final String GET_DAY_COINS = "1429d781cbdbf55a0636f9ea0f4cc75a109c561b74f5cbaafb24d62edf971f8bde5a0c94eb0f5d5b7171ade200fc7ea5";
    /** GET ApiService.getPassCard */
    public static final String GET_PASS_CARD = "1429d781cbdbf55a0636f9ea0f4cc75afe752f07291d3f0bda25c833b1359d01fdc2119b3d31594b90bf05046f911e11";
    /** POST ApiService.reportWeb2App */
    public static final String REPORT_WEB2_APP = "1429d781cbdbf55a0636f9ea0f4cc75a496b90cfdf0753b7687ef6c8259d63263bbc08d43f44521a7785d876e854dfd4";
    /** GET ApiService.checkTaskFlag */
    public static final String CHECK_TASK_FLAG = "1429d781cbdbf55a0636f9ea0f4cc75ac82c6e532c905f59b31a797af5ea6216";
    /** POST ApiService.postText */
    public static final String POST_TEXT = "1429d781cbdbf55a0636f9ea0f4cc75aebf38b4c5d9b466183d1ad4305fb06a0ceef0efd02b9de108e50ef49d0d19f6a";
    /** POST ApiService.sendVerifyEmail */
    public static final String SEND_VERIFY_EMAIL = "1429d781cbdbf55a0636f9ea0f4cc75ada204c22f3c695239ba5b3a951409cd6124d591889037f8b3dba85eb27f5a037";
    /** POST ApiService.savePreferenceTags */
    public static final String SAVE_PREFERENCE_TAGS = "1429d781cbdbf55a0636f9ea0f4cc75a82bf623e567571f5beb7d437f71555d276f0ebbbde5fc16d867a771c181d254d";
    /** POST ApiService.reportGenreClick */
    public static final String REPORT_GENRE_CLICK = "a5735aa395e9c5f098b67485aad81734e050161d8e90e05cb23c36ee506ff3964c18fbe6f616cce053de70cbe46e9463";
    /** POST ApiService.clearReadHistory */
    public static final String CLEAR_READ_HISTORY = "a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdc407dbb4b512de5cd8dd48d44d83d643a";
    /** POST ApiService.postNestedResponse */
    public static final String POST_NESTED_RESPONSE = "a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdcac8e8ab95198bfa65c884c6e7c9abb3f";
    /** GET ApiService.getPurchaseHistory */
    public static final String GET_PURCHASE_HISTORY = "1429d781cbdbf55a0636f9ea0f4cc75af2db79271b0b1d2a42bfb11dcf732da42f1085385fc3fa9226c75c549a9e01c4";
    /** POST ApiService.delReadHistory */
    public static final String DEL_READ_HISTORY = "a5735aa395e9c5f098b67485aad81734becac3b6289a758b4a3dc8ce9c0fabdc00fcf753374885e6b482de8b24d009c1";
    /** GET ApiService.getSearchHot */
    public static final String GET_SEARCH_HOT = "a5735aa395e9c5f098b67485aad81734a327094b2a6714d7a073674001ae326f";
    /** GET ApiService.getSearchHotV2 */
    public static final String GET_SEARCH_HOT_V2 = "a5735aa395e9c5f098b67485aad8173444694d35d981d66dc9e8f8f416775d28804b665397bcb99c792382d2f664a60e";
    /** POST ApiService.setBookFlag */
    public static final String SET_BOOK_FLAG = "a5735aa395e9c5f098b67485aad817342a2e12f6db1e03f4527bab30af3e0d2b65435f7892ef8d591ebf3bf1a5022157";
    /** POST ApiService.submitStatus */
    public static final String SUBMIT_STATUS = "1429d781cbdbf55a0636f9ea0f4cc75ae8029074ff522690c32b02fe3ad3c9a4f7f28531973e7add7a995669fa772a4d";
    /** POST ApiService.uploadImage */
    public static final String UPLOAD_IMAGE = "vendor-service/storage/upload/ncImg";
    /** POST ApiService.fetchWeb2AppInfo */
    public static final String FETCH_WEB2_APP_INFO = "1429d781cbdbf55a0636f9ea0f4cc75a5760941ca50c092d7526b1d45ccdc699e0041ba192840c10f56b8f68c0d27e31";
    /** GET ApiService.getGenresTags */
    public static final String GET_GENRES_TAGS = "a5735aa395e9c5f098b67485aad81734c0f182ff2365ee1b76d3d418997dc1b76958b0ed2ed3b57d25c23768a0ae6578";
    /** GET ApiService.getPreferenceTags */
    public static final String GET_PREFERENCE_TAGS = "a5735aa395e9c5f098b67485aad81734b68abe0bf5138e36431881092a80de7711d948dfa181ca803881913e31b781fc";
    /** GET ApiService.getCategoryTags */
    public static final String GET_CATEGORY_TAGS = "a5735aa395e9c5f098b67485aad81734c0f182ff2365ee1b76d3d418997dc1b76958b0ed2ed3b57d25c23768a0ae6578";
    /** GET ApiService.getDiscoverBanners */
    public static final String GET_DISCOVER_BANNERS = "a5735aa395e9c5f098b67485aad81734e575b0dd49ade278ae01176404f1a53c7ae71ba37e98b1e248a7590709f4961b";
    /** GET ApiService.getDailySignTasks */
    public static final String GET_DAILY_SIGN_TASKS = "1429d781cbdbf55a0636f9ea0f4cc75a5f3268d1977284d16d01a5e04c36590c81fe3272940f8056a669eb0d70b41625";
    /** POST ApiService.triggerAction */
    public static final String TRIGGER_ACTION = "1429d781cbdbf55a0636f9ea0f4cc75aa9d9830124b84e8872d3db05a88b1b47";
    /** GET ApiService.getPreferenceTagList */
    public static final String GET_PREFERENCE_TAG_LIST = "1429d781cbdbf55a0636f9ea0f4cc75aa6eed6794c887dc221f6d96015b573c6e974f215f31abc350c5b1639aebb85ce";
    /** GET ApiService.getStatus */
    public static final String GET_STATUS = "1429d781cbdbf55a0636f9ea0f4cc75ac1f1b155da672c341c0f16baaf937eb10581508ea7bc4cc2b6a317295e81eb3a";
    /** POST ApiService.postFeedback */
    public static final String POST_FEEDBACK = "1429d781cbdbf55a0636f9ea0f4cc75a68dc88da0d0f1c6938e6ead0e0072144";
    /** POST ApiService.postMapData */
    public static final String POST_MAP_DATA = "1429d781cbdbf55a0636f9ea0f4cc75a68dc88da0d0f1c6938e6ead0e0072144";
    /** POST ApiService.postReport */
    public static final String POST_REPORT = "a5735aa395e9c5f098b67485aad817343f7c65f21b057ddf2af34304407df8a1c83f4fac1c0bba526401db94d5373b578f72d72ec1abb6a19d05bbb8808b82db";
    /** POST ApiService.postPayload */
    public static final String POST_PAYLOAD = "a5735aa395e9c5f098b67485aad817345ae76ad29ccc423a6e35bbb1b5aac490c87996cb5e894b4aba343cfcb6457abb";
    /** POST ApiService.loginWithCode */
    public static final String LOGIN_WITH_CODE = "1429d781cbdbf55a0636f9ea0f4cc75aa7554df5358b7dd3f442c6a438858a43780588a432595a5e7956eda0a6e40595";
    /** POST ApiService.removeFromBookshelf */
    public static final String REMOVE_FROM_BOOKSHELF = "a5735aa395e9c5f098b67485aad8173496d8d405e448e253bc2091f68363327f";
    /** POST ApiService.updateProfile */
    public static final String UPDATE_PROFILE = "1429d781cbdbf55a0636f9ea0f4cc75a950a7ab5f19d460db9f6c8e443515218bc803e9a174dacce1a04983e76ee3f5d";
    /** POST ApiService.loginAnonymously */
    public static final String LOGIN_ANONYMOUSLY = "1429d781cbdbf55a0636f9ea0f4cc75a426b8d166d23028221a745a461cef2f0d54903253d1b42b4b7dad541d44bbf4f";
    /** GET ApiService.getFacebookSwitch */
    public static final String GET_FACEBOOK_SWITCH = "1429d781cbdbf55a0636f9ea0f4cc75a747f3d4a7eed2d9fe46af2bf2598d5e112b41d509af86ab06382cba4d91d9608";
    /** POST ApiService.reportJoinFacebook */
    public static final String REPORT_JOIN_FACEBOOK = "1429d781cbdbf55a0636f9ea0f4cc75aade4268eaf3fdba62725cf9d36c91acb2b7941ece65fbb653a0628c887578fa6";
    /** GET ApiService.getSkuTypes */
    public static final String GET_SKU_TYPES = "1429d781cbdbf55a0636f9ea0f4cc75a1c49c8feabd96dd4d5a206db81c29eff7041e9c0bca7bf5497c766e89954e9fd";
    /** GET ApiService.sendResetPasswordEmail */
    public static final String SEND_RESET_PASSWORD_EMAIL = "1429d781cbdbf55a0636f9ea0f4cc75a81d55068993c5d4cb3ea3dbc2174982c71ba3414aa299c506db5680b9d6acf85";
    /** POST ApiService.submitJsonData */
    public static final String SUBMIT_JSON_DATA = "1429d781cbdbf55a0636f9ea0f4cc75adf0a903d2230a8ff971b5b011fb3549a03c23c84ab68391c9944444f028dc164";
    /** GET ApiService.getBatchUnlockButton */
    public static final String GET_BATCH_UNLOCK_BUTTON = "a5735aa395e9c5f098b67485aad8173410244695a1eec6450681f72c09c0514dd3e83705bd878a2f49a5037ee664d9e4";
    /** POST ApiService.removeById */
    public static final String REMOVE_BY_ID = "a5735aa395e9c5f098b67485aad81734be2036ea560a8de38d27a7d80793bcb1";
    /** GET ApiService.getSimilarBooks */
    public static final String GET_SIMILAR_BOOKS = "a5735aa395e9c5f098b67485aad81734676a6683da43acf7a2adf6c4937e1aa89711600fd9608c2472eafa32c4029369";
    /** GET ApiService.getColumnBookInfo */
    public static final String GET_COLUMN_BOOK_INFO = "a5735aa395e9c5f098b67485aad81734e120714134e42536e78416a15b1ad35c8062e8f85ff773b418802ef45a191afe";
    /** GET ApiService.getReadTasks */
    public static final String GET_READ_TASKS = "1429d781cbdbf55a0636f9ea0f4cc75a48cd6b61c88bf2eba8fd50d962fc40075163dee183f55d78d855f8993287da2d";
    /** GET ApiService.fetchLastReadRecommend */
    public static final String FETCH_LAST_READ_RECOMMEND = "a5735aa395e9c5f098b67485aad817345236431c112bbf740951ecd299b1ed30151d25749e702ed7c474c69c3c436dde9695421248110004f7068fed57722283";
    /** POST ApiService.postJsonForText */
    public static final String POST_JSON_FOR_TEXT = "1429d781cbdbf55a0636f9ea0f4cc75ad9249814ad72ee02948989a0845a92af1c6add59519b7a168a9fbe0d27ef1268";
    /** POST ApiService.checkFlag */
    public static final String CHECK_FLAG = "1429d781cbdbf55a0636f9ea0f4cc75ae11c4f987efffb6d9654cae9e70be0a6b5673670abbdd2b69aa682a3656f3022";
}
