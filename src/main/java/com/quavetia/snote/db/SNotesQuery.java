/*
 * Runs one note query: every condition in the first list is ANDed, the or-list becomes a single OR
 * group, and results are ordered by stick time descending, then by each requested sort in turn.
 */
package com.quavetia.snote.db;

import com.quavetia.snote.SApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 显示笔记
 */

public final class SNotesQuery {
    /**
     * None of the three lists may be null, since size() is called on each; an empty list simply
     * adds nothing.
     */
    public static List<SNotes> queryNotes(List<WhereCondition> whereConditions,List<OrderName> sort,List<WhereCondition> orCondition){
        QueryBuilder<SNotes> qb = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder();
        for (int i = 0; i < whereConditions.size(); i++) {
            qb.where(whereConditions.get(i));
        }

        // whereOr needs at least two conditions, the rest go in the varargs; a single
        // or-condition is added as a plain where.
        if (orCondition.size() == 1) {
            qb.where(orCondition.get(0));
        } else if (orCondition.size() >= 2) {
            // With exactly two conditions this array has length zero and is unused.
            WhereCondition[] moreConditions = new WhereCondition[orCondition.size() - 2];
            // Example: four or-conditions give an array of length two holding entries 2 and 3,
            // passed after entries 0 and 1.
            if (orCondition.size() > 2) {
                for (int i = 0; i < orCondition.size() - 2; i++)
                    moreConditions[i] = orCondition.get(i + 2);
                qb.whereOr(orCondition.get(0),
                        orCondition.get(1),
                        moreConditions);
            } else {
                qb.whereOr(orCondition.get(0),
                        orCondition.get(1));
            }
        }

        // This order is added before the caller's sorts, so notes with a later stick time come
        // first and the requested orders only break ties.
        qb.orderDesc(SNotesDao.Properties.stickTimeProperty);
        for(int i=0;i<sort.size();i++){
            OrderName order = sort.get(i);
            if(order.getAscending())
                qb.orderDesc(OrderName.toSortProperty(order.getName()));
            else
                qb.orderAsc(OrderName.toSortProperty(order.getName()));
        }
        return qb.build().list();
    }

}
