/*
 * Resolves a layout id to its binding by turning the layout's resource entry name into a class
 * name and building that class reflectively; the single-view overload wraps its view in an array
 * so both share one path.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

/**
 * The app's layout-to-binding mapper: layout haf_view_push_message is bound by
 * de.talnolor.android.databinding.HafViewPushMessageBinding, and so on for each binding layout.
 * A {@code <merge>} layout's binding is built from its top views.
 */
class DataBinderMapperImpl extends DataBinderMapper {

    private static final String BINDING_PACKAGE = "de.talnolor.android.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component, new View[] {view}, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // views must be non-empty: only views[0] supplies the resources.
        String layout = views[0].getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder(BINDING_PACKAGE);
        // Each underscore-separated part is capitalised and joined; empty parts from doubled or
        // leading underscores are skipped, so "haf_list__item" gives HafListItemBinding.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        try {
            Class<?> bindingClass = Class.forName(name.toString());
            if (views.length == 1) {
                try {
                    return (ViewDataBinding) bindingClass.getMethod("bind", View.class, DataBindingComponent.class)
                            .invoke(null, views[0], component);
                } catch (NoSuchMethodException mergeLayout) {
                    // a <merge> layout's binding has no bind(View): built from its top views below
                }
            }
            return (ViewDataBinding) bindingClass.getConstructor(DataBindingComponent.class, View[].class)
                    .newInstance(component, views);
        } catch (ClassNotFoundException noBinding) {
            return null;
        } catch (InvocationTargetException e) {
            // Must precede the ReflectiveOperationException catch, its supertype; unwraps what
            // bind or the constructor threw, so a RuntimeException reaches the caller unchanged
            // and anything else is wrapped.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            // Remaining reflective failures, such as no matching constructor, are reported with
            // the class name built above.
            throw new IllegalStateException("cannot build " + name, e);
        }
    }
}
