/*
 * Supplies fixed option lists for pickers and looks up entries by id. Each getter builds a new
 * list on every call, pairing an int id with a label, so a caller can change the list it gets back
 * without affecting later calls. The two find methods rebuild the star-level or relation list and
 * scan it in order for the first item whose id matches. They return null when no item matches. The
 * class keeps no per-instance data.
 */
package com.zendelia.rxk;

import com.app.common.bean.IntChooseItem;
import com.zendelia.rxk.bean.CustomerDataOverviewBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChooseOptions {
    /**
     * A single ready-made object; since there are no fields, sharing it across callers carries no
     * state between them.
     */
    public static final ChooseOptions instance = new ChooseOptions();

    /**
     * Scans a freshly built star-level list. For example, id 30 stops on the fourth item, while id
     * 35 runs off the end and returns null. The id is read through a cast to Number, so getId must
     * return a numeric box or the cast throws ClassCastException.
     */
    public final IntChooseItem findStarLevel(int id) {
        List<IntChooseItem> all = getStarLevels();
        IntChooseItem chooseItem = null;
        Iterator<IntChooseItem> iterator = all.iterator();

        IntChooseItem it;
        // The loop ends in one of two ways: it returns the still-null result once the iterator is
        // exhausted, or it falls out as soon as the current item's id equals the argument.
        do {
            if (!iterator.hasNext()) {
                return chooseItem;
            }

            it = iterator.next();
        } while (((Number) it.getId()).intValue() != id);

        chooseItem = it;
        return chooseItem;
    }

    /**
     * Same scan as findStarLevel, but over the relation list. Ids run from 10 to 90 in steps of
     * ten, so for example 25 yields null.
     */
    public final IntChooseItem findRelation(int id) {
        List<IntChooseItem> all = getRelations();
        IntChooseItem chooseItem = null;
        Iterator<IntChooseItem> iterator = all.iterator();

        IntChooseItem it;
        do {
            if (!iterator.hasNext()) {
                return chooseItem;
            }

            it = iterator.next();
        } while (((Number) it.getId()).intValue() != id);

        chooseItem = it;
        return chooseItem;
    }

    /**
     * The raw ArrayList return type means the compiler does not check the element type here,
     * though every element added is an IntChooseItem. Ids run from 0 to 50 in steps of ten.
     */
    public final ArrayList getStarLevels() {
        ArrayList starLevels = new ArrayList();
        starLevels.add(new IntChooseItem(0, "零星"));
        starLevels.add(new IntChooseItem(10, "一星"));
        starLevels.add(new IntChooseItem(20, "二星"));
        starLevels.add(new IntChooseItem(30, "三星"));
        starLevels.add(new IntChooseItem(40, "四星"));
        starLevels.add(new IntChooseItem(50, "五星"));
        return starLevels;
    }

    public final ArrayList<IntChooseItem> getContactMethods() {
        ArrayList contactMethods = new ArrayList();
        contactMethods.add(new IntChooseItem(1, "打电话"));
        contactMethods.add(new IntChooseItem(2, "发短信"));
        contactMethods.add(new IntChooseItem(3, "微信"));
        contactMethods.add(new IntChooseItem(4, "见面拜访"));
        return contactMethods;
    }

    /**
     * List order is not id order: 1004 comes before 1003, and 1002 comes fifth. The 1002 entry
     * passes an empty string as its third argument.
     */
    public final ArrayList<CustomerDataOverviewBean> getOverviewItems() {
        ArrayList items = new ArrayList();
        items.add(new CustomerDataOverviewBean(1000, "今日新客户", "createTime"));
        items.add(new CustomerDataOverviewBean(1001, "已跟进客户", "followUserFollowTime"));
        items.add(new CustomerDataOverviewBean(1004, "重点关注客户", "attentionUser"));
        items.add(new CustomerDataOverviewBean(1003, "将回收客户", "estimateRecycleTime"));
        items.add(new CustomerDataOverviewBean(1002, "新增已上门", ""));
        items.add(new CustomerDataOverviewBean(1005, "超期未跟进客户", "id"));
        return items;
    }

    /**
     * Ids 10, 30, 50 and 60 are not evenly spaced, so code that maps them must use the exact
     * values rather than a list index.
     */
    public final ArrayList<IntChooseItem> getTimeRanges() {
        ArrayList timeRanges = new ArrayList();
        timeRanges.add(new IntChooseItem(10, "今日"));
        timeRanges.add(new IntChooseItem(30, "本周"));
        timeRanges.add(new IntChooseItem(50, "本月"));
        timeRanges.add(new IntChooseItem(60, "上月"));
        return timeRanges;
    }

    /**
     * Declared as List, which is the type findRelation iterates. Ids run from 10 through 90.
     */
    public final List<IntChooseItem> getRelations() {
        List relations = new ArrayList();
        relations.add(new IntChooseItem(10, "本人"));
        relations.add(new IntChooseItem(20, "配偶"));
        relations.add(new IntChooseItem(30, "父母"));
        relations.add(new IntChooseItem(40, "兄妹"));
        relations.add(new IntChooseItem(50, "子女"));
        relations.add(new IntChooseItem(60, "其他"));
        relations.add(new IntChooseItem(70, "朋友"));
        relations.add(new IntChooseItem(80, "同学"));
        relations.add(new IntChooseItem(90, "亲戚"));
        return relations;
    }
}
