/*
 * Base for greenDAO property converters that store a list in one string column: the public entry
 * points handle null and empty values, and subclasses supply the split and join.
 */
package com.quavetia.snote.db.converter;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Abstract List Converter
 */
public abstract class ListConverter<P> implements PropertyConverter {
    /**
     * The str separator among items
     */
    protected String separator = "⌒";

    @Override
    public Object convertToDatabaseValue(Object entityProperty) {
        // Unchecked cast: the entity property must be a List of P, or a ClassCastException is
        // thrown.
        return convertToString((List<P>) entityProperty);
    }

    @Override
    public Object convertToEntityProperty(Object databaseValue) {
        return convertToList((String) databaseValue);
    }

    /**
     * The convert str to items
     */
    public final List<P> convertToList(String datum) {
        // Null or empty text reads as a new empty list; String.split treats the separator as a
        // regex, where this character has no special meaning.
        return StringUtils.isEmpty(datum) ? new ArrayList<P>()
                : splitToItems(datum.split(separator));
    }

    /**
     * The convert items to str
     */
    public final String convertToString(List<P> entity) {
        // A null or empty list is stored as "", which reads back as an empty list, so a null list
        // does not survive a round trip.
        return (null == entity || 0 == entity.size()) ? ""
                : joinItems(entity);
    }

    protected abstract List<P> splitToItems(String[] stringArr);

    protected abstract String joinItems(List<P> itemList);

}
