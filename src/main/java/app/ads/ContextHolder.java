/*
 * Plain mutable holder for one Context, set by the constructor.
 */
package app.ads;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context){
        this.context = context;
    }
}
