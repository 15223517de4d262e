package com.android.charadesheadup;

/**
 * One card of a round and how it was scored: "c" for correct, "p" for pass.
 */
public class ResultObject {

    public String question;
    public String result;

    public ResultObject(String question, String result) {
        this.question = question;
        this.result = result;
    }
}
