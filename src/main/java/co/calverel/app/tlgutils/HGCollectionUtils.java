package co.calverel.app.tlgutils;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * @Description: 工具类
 */
public class HGCollectionUtils {

    /**
     * Return whether collection is not empty.
     *
     * @param collection The collection.
     * @return {@code true}: not empty<br>{@code false}: empty
     */
    public static boolean isNotEmpty(Collection collection) {
        // A null collection counts as empty, so this returns false for null.
        return CollectionUtils.isNotEmpty(collection);
    }

    /**
     * Return whether collection is empty.
     *
     * @param collection The collection.
     * @return {@code true}: empty<br>{@code false}: not empty
     */
    public static boolean isEmpty(Collection collection) {
        // Returns true for null as well as for a collection with no elements.
        return CollectionUtils.isEmpty(collection);
    }

    /**
     * Return a new ArrayList.
     *
     * @param elements The elements.
     * @return a new ArrayList
     */
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // Returns a mutable list, which is empty when no elements are passed.
        return CollectionUtils.newArrayList(elements);
    }
}
