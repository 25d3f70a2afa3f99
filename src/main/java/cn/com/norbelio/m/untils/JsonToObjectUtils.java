/*
 * Maps response bodies to beans through one shared Gson instance. Most methods pass the body to
 * parse, which logs and swallows any failure, and the list methods then return the bean's getData.
 * Three methods walk the JSON tree first: the code reader, the article-details reader that maps
 * only the data object, and the home-information reader that also accepts a bare array. Failures
 * are logged through L.e and never rethrown.
 */
package cn.com.norbelio.m.untils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norbelio.commonality.bean.ArticleCollectDataBean;
import com.norbelio.commonality.bean.ArticleDetails;
import com.norbelio.commonality.bean.BrandDynamicsBean;
import com.norbelio.commonality.bean.BrandDynamicsEntity;
import com.norbelio.commonality.bean.Certification1831Bean;
import com.norbelio.commonality.bean.CommentDetailsBean;
import com.norbelio.commonality.bean.CommentDetailsMoreBean;
import com.norbelio.commonality.bean.CommentMoreBean;
import com.norbelio.commonality.bean.CommentPraiseBean;
import com.norbelio.commonality.bean.CommentPraiseEntity;
import com.norbelio.commonality.bean.CompanyAcountManageBean;
import com.norbelio.commonality.bean.CompanyStatisticsBean;
import com.norbelio.commonality.bean.Evaluate1831Bean;
import com.norbelio.commonality.bean.FindHotDataBean;
import com.norbelio.commonality.bean.HomeInformation;
import com.norbelio.commonality.bean.HomeInformationBean;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.bean.HomeProjectBean;
import com.norbelio.commonality.bean.Industry;
import com.norbelio.commonality.bean.IndustryBean;
import com.norbelio.commonality.bean.LeaveDetailsBean;
import com.norbelio.commonality.bean.LeaveManageBean;
import com.norbelio.commonality.bean.MessageNotificationBean;
import com.norbelio.commonality.bean.MessageNotificationEntity;
import com.norbelio.commonality.bean.Money;
import com.norbelio.commonality.bean.MoneyBean;
import com.norbelio.commonality.bean.MyConcernBean;
import com.norbelio.commonality.bean.MyConcernEntity;
import com.norbelio.commonality.bean.PersonalLeaveMsg;
import com.norbelio.commonality.bean.PersonalLeaveMsgBean;
import com.norbelio.commonality.bean.SimilarityData;

import java.util.List;

/**
 * Turns the JSON bodies that xUtils returns into beans. Lists come in a {"code":..,"data":[..]}
 * envelope and the list methods return data. Every method returns null (the code method 0) when
 * the body does not parse into that shape.
 */
public class JsonToObjectUtils {

    /**
     * Gson is thread-safe, so one shared instance serves every method.
     */
    private static final Gson GSON = new Gson();

    private static <T> T parse(String json, Class<T> clazz) {
        try {
            // Gson returns null for an empty or null body without throwing, and callers see that
            // the same way as a failure.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            // Parse errors are only logged under the jmw tag; the caller gets null.
            L.e(e);
            return null;
        }
    }

    /**
     * The top-level int "code" of a response, 0 when absent or unreadable.
     */
    public static int jsonRequestToJsonObjectString(String json) {
        try {
            // getAsJsonObject throws for a top-level array or primitive, and the catch turns that
            // into 0.
            JsonElement code = JsonParser.parseString(json).getAsJsonObject().get("code");
            // {"code":200} gives 200, and {"code":null} or a body with no code gives 0.
            // {"code":"12"} gives 12 because getAsInt parses a numeric string, while a non-numeric
            // string throws and gives 0.
            return code == null || code.isJsonNull() ? 0 : code.getAsInt();
        } catch (Exception e) {
            L.e(e);
            return 0;
        }
    }

    public static CompanyAcountManageBean jsonRequestToAcountManage(String json) {
        // The whole envelope bean is returned, code and all, unlike the list methods that unwrap
        // it.
        return parse(json, CompanyAcountManageBean.class);
    }

    public static ArticleCollectDataBean jsonRequestToArticleCollect(String json) {
        return parse(json, ArticleCollectDataBean.class);
    }

    /**
     * The article is the "data" object of getArticleInfo.php.
     */
    public static ArticleDetails jsonRequestToArticleDetailsData(String json) {
        try {
            // A missing data key gives null here, and Gson then returns null; an array under data
            // throws and also gives null.
            JsonObject data = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
            return GSON.fromJson(data, ArticleDetails.class);
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }

    public static CommentMoreBean jsonRequestToArticleMoreComment(String json) {
        return parse(json, CommentMoreBean.class);
    }

    public static List<BrandDynamicsEntity> jsonRequestToBrandDynamics(String json) {
        BrandDynamicsBean bean = parse(json, BrandDynamicsBean.class);
        // Unwraps the envelope: a body that failed to parse gives null, while a parsed body
        // returns whatever getData holds.
        return bean == null ? null : bean.getData();
    }

    public static Certification1831Bean.Certification1831Entity jsonRequestToCertificationEntity(String json) {
        Certification1831Bean bean = parse(json, Certification1831Bean.class);
        // Here getData yields a single entity, not a list.
        return bean == null ? null : bean.getData();
    }

    public static CommentDetailsBean jsonRequestToCommentDetails(String json) {
        return parse(json, CommentDetailsBean.class);
    }

    public static CommentDetailsMoreBean jsonRequestToCommentDetailsMore(String json) {
        return parse(json, CommentDetailsMoreBean.class);
    }

    public static List<CommentPraiseEntity> jsonRequestToCommentPraise(String json) {
        CommentPraiseBean bean = parse(json, CommentPraiseBean.class);
        return bean == null ? null : bean.getData();
    }

    public static CompanyStatisticsBean jsonRequestToCompanyStatistics(String json) {
        return parse(json, CompanyStatisticsBean.class);
    }

    public static List<MyConcernEntity> jsonRequestToConcerns(String json) {
        MyConcernBean bean = parse(json, MyConcernBean.class);
        return bean == null ? null : bean.getData();
    }

    /**
     * As with the other whole-bean methods, a field of a mismatched JSON type makes Gson throw,
     * and the result is null.
     */
    public static Evaluate1831Bean jsonRequestToEvaluate1831(String json) {
        return parse(json, Evaluate1831Bean.class);
    }

    /**
     * Industries of a cached getIndustry.php / getIndustryByPid.php body.
     */
    public static List<Industry> jsonRequestToIndustryBean(String json) {
        IndustryBean bean = parse(json, IndustryBean.class);
        // An empty body parses to a null bean, so this returns null rather than an empty list.
        return bean == null ? null : bean.getData();
    }

    public static LeaveDetailsBean jsonRequestToLeaveDetails(String json) {
        return parse(json, LeaveDetailsBean.class);
    }

    public static LeaveManageBean jsonRequestToLeaveManage(String json) {
        return parse(json, LeaveManageBean.class);
    }

    public static FindHotDataBean jsonRequestToListFindHot(String json) {
        return parse(json, FindHotDataBean.class);
    }

    /**
     * Articles of a {"data":[..]} body, or of a bare JSON array.
     */
    public static List<HomeInformation> jsonRequestToListHomeInformation(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            // A bare array such as [{...},{...}] is read directly as the list.
            if (element.isJsonArray()) {
                // The anonymous TypeToken subclass keeps the element type, which a plain Class
                // cannot carry, so Gson builds HomeInformation items instead of maps.
                return GSON.fromJson(element, new TypeToken<List<HomeInformation>>() {
                }.getType());
            }
            // A body that parses to a null bean, such as an empty string, throws here, and the
            // catch returns null.
            return GSON.fromJson(element, HomeInformationBean.class).getData();
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }

    public static List<HomeProject> jsonRequestToListProject(String json) {
        HomeProjectBean bean = parse(json, HomeProjectBean.class);
        // Valid JSON with no data key still parses, and then getData decides the result.
        return bean == null ? null : bean.getData();
    }

    public static List<MessageNotificationEntity> jsonRequestToMessageNotifications(String json) {
        MessageNotificationBean bean = parse(json, MessageNotificationBean.class);
        return bean == null ? null : bean.getData();
    }

    /**
     * Investment ranges of a cached getMoney.php body.
     */
    public static List<Money> jsonRequestToMoneyBean(String json) {
        MoneyBean bean = parse(json, MoneyBean.class);
        return bean == null ? null : bean.getData();
    }

    public static List<PersonalLeaveMsg> jsonRequestToPersonalLeaveMsgBean(String json) {
        PersonalLeaveMsgBean bean = parse(json, PersonalLeaveMsgBean.class);
        // The list methods differ only in the envelope bean, whose getData element type sets the
        // type of the list.
        return bean == null ? null : bean.getData();
    }

    public static SimilarityData jsonRequestToSimilarity(String json) {
        // The bean is returned whole, like the other methods that do not return a list.
        return parse(json, SimilarityData.class);
    }
}
