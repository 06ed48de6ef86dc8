/*
 * A list of BasicType entries that converts between a stored value, its display text and its id by
 * linear search. Each lookup skips null entries and returns the first match, or null for empty
 * input, an empty list or no match.
 */
package co.calverel.app.common.basic;

import co.calverel.app.tlgutils.StrUtils;

import java.util.ArrayList;

public class BasicCollection<T extends BasicType> extends ArrayList<T> {

    /**
     * 获取 名称
     */
    public String getText(String value) {
        // Looks up by value, so an entry with value "a" and text "X" gives "X" for "a".
        T t = valueOf(value);
        return t != null ? t.getText() : null;
    }

    public String getValue(String text) {
        T t = textOf(text);
        return t != null ? t.getValue() : null;
    }

    public Long getIdByText(String text) {
        T t = textOf(text);
        return t != null ? t.getId() : null;
    }

    public Long getIdByValue(String value) {
        T t = valueOf(value);
        return t != null ? t.getId() : null;
    }

    public T valueOf(String value) {
        if (StrUtils.empty(value)) return null;
        if (isEmpty()) return null;
        for (T t : this) {
            if (t == null) continue;
            // String.equals makes the match exact and case-sensitive, so a value that differs only
            // in case or spacing finds nothing.
            if (value.equals(t.getValue())) {
                return t;
            }
        }
        return null;
    }

    public T textOf(String text) {
        if (StrUtils.empty(text)) return null;
        if (isEmpty()) return null;
        for (T t : this) {
            if (t == null) continue;
            if (text.equals(t.getText())) {
                return t;
            }
        }
        return null;
    }

}
