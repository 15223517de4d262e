package module.application;

import com.android.charadesheadup.ResultObject;

import java.util.List;

/**
 * Carries the chosen category to the game screens and the round's results to the result screen.
 */
public class Session {

    private static Session session;

    private String categoryName;
    private String categoryDescription;
    private List<String> questionList;
    private List<?> resultArray;

    public static Session getInstance() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public List<String> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<String> questionList) {
        this.questionList = questionList;
    }

    /**
     * PlayGameActivity keeps its results in a map of Object values, each a ResultObject.
     */
    @SuppressWarnings("unchecked")
    public List<ResultObject> getResultArray() {
        return (List<ResultObject>) resultArray;
    }

    public void setResultArray(List<?> resultArray) {
        this.resultArray = resultArray;
    }
}
