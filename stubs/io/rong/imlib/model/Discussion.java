// Stand-in for RongCloud IMLib (io.rong.imlib.model.Discussion): a discussion group and its members
// (as far as the stand-in knows them: the current user and everyone who wrote in it).
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Discussion {
    private final String id;
    private String name;
    private final List<String> memberIdList;

    public Discussion(String id, String name, List<String> memberIdList) {
        this.id = id;
        this.name = name;
        this.memberIdList = memberIdList == null ? new ArrayList<>() : memberIdList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
