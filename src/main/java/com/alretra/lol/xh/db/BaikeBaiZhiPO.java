/*
 * Plain holder for one content row. The field names match the column names, which lets the
 * reflection helpers map fields to ContentValues keys by name. is_favorite is an int flag, and
 * answer may be null or empty for entries without an answer.
 */
package com.alretra.lol.xh.db;

/**
 * One row of tb_content.
 */
public class BaikeBaiZhiPO {
    private int id;
    private String content;
    private int is_favorite;
    private int type_id;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
