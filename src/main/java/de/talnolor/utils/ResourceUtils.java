/*
 * Reads an array resource into a plain array of the resource IDs it references.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnyRes;
import android.support.annotation.ArrayRes;

public class ResourceUtils
{
    /**
     * Returns a reference to the ID's of an array resource.
     */
    public static @AnyRes
    int[] getResourceIds(Context context, @ArrayRes int resIdArray)
    {
        TypedArray typedArray = context.getResources().obtainTypedArray(resIdArray);
        int[] resourceIds = new int[typedArray.length()];
        for (int i = 0; i < resourceIds.length; i++) {
            // Entries that are not resource references become 0.
            int resId = typedArray.getResourceId(i, 0);
            resourceIds[i] = resId;
        }
        // Recycled only after every ID has been copied into the int array.
        typedArray.recycle();
        return resourceIds;
    }
}
