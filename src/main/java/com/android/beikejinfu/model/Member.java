/*
 * Maps team-member JSON into Member objects: listFromJson sends each array element through
 * fromJson, which fills the id, name, head, position and detail.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member extends BaseModel {
    private String id;
    private String name;
    private String head;
    private String position;
    private String detail;

    /**
     * The id is optional: if reading "id" fails, the field stays null and parsing continues. Name,
     * head, position and detail are required. A missing one throws JSONException, which
     * listFromJson passes on, so the whole list fails.
     */
    public static Member fromJson(JSONObject jsonObject) throws JSONException {
        Member member = new Member();
        try {
            member.setId(jsonObject.getString("id"));
        } catch (Exception ignored) {

        }
        member.setName(jsonObject.getString("name"));
        member.setHead(jsonObject.getString("head"));
        member.setPosition(jsonObject.getString("position"));
        member.setDetail(jsonObject.getString("detail"));
        return member;
    }

    public static List<Member> listFromJson(JSONArray jsonArray) throws JSONException {
        List<Member> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(Member.fromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
