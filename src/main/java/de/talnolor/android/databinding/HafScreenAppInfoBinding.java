package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.viewmodel.AppInfoViewModel;

/**
 * Implements the callback listener so that the OnClickListener built in the constructor can
 * forward clicks into _internalCallbackOnClick.
 */
public class HafScreenAppInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView appNameText;
    @NonNull
    private final TextView legalNoticeText;
    @NonNull
    private final TextView copyrightText;
    @NonNull
    private final TableLayout systemInfoTable;
    @NonNull
    private final TextView appVersionText;
    @NonNull
    private final TextView modelText;
    @NonNull
    private final TextView systemVersionText;
    @NonNull
    private final TextView playServicesText;
    @NonNull
    private final TextView languageText;
    @NonNull
    private final TextView localeText;
    @NonNull
    private final TextView timezoneText;
    @Nullable
    private AppInfoViewModel info;
    /**
     * Starts with every bit set until invalidateAll in the constructor sets it to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener legalNoticeCallback;

    public HafScreenAppInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: nothing is registered with updateRegistration, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.appNameText = (TextView) bindings[1];
        this.appNameText.setTag(null);
        this.legalNoticeText = (TextView) bindings[10];
        this.legalNoticeText.setTag(null);
        this.copyrightText = (TextView) bindings[11];
        this.copyrightText.setTag(null);
        this.systemInfoTable = (TableLayout) bindings[2];
        this.systemInfoTable.setTag(null);
        this.appVersionText = (TextView) bindings[3];
        this.appVersionText.setTag(null);
        this.modelText = (TextView) bindings[4];
        this.modelText.setTag(null);
        this.systemVersionText = (TextView) bindings[5];
        this.systemVersionText.setTag(null);
        this.playServicesText = (TextView) bindings[6];
        this.playServicesText.setTag(null);
        this.languageText = (TextView) bindings[7];
        this.languageText.setTag(null);
        this.localeText = (TextView) bindings[8];
        this.localeText.setTag(null);
        this.timezoneText = (TextView) bindings[9];
        this.timezoneText.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first pass already
        // has a listener to attach.
        legalNoticeCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone selects both the text block (mask 3) and the listener block (mask 2), so
            // a full refresh redraws everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 33 sets info; other ids return false.
        if (33 == variableId) {
            setInfo((AppInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable AppInfoViewModel info) {
        // There is no updateRegistration here, so later changes inside the same AppInfoViewModel
        // are not observed; calling setInfo again is what refreshes the screen.
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public AppInfoViewModel getInfo() {
        return this.info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so no property callback is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so a setInfo that arrives during this pass sets bit 1
            // again and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String appVersion = null;
        String locale = null;
        String systemVersion = null;
        int systemInfoVisibility = 0;
        String deviceModel = null;
        String appName = null;
        String timezone = null;
        String language = null;
        String playServicesVersion = null;
        String copyright = null;
        AppInfoViewModel info = this.info;
        if ((3L & dirtyFlags) != 0L) {
            boolean systemInfoVisible;
            // With a null info every text is set to null and the system table is hidden.
            if (info != null) {
                systemInfoVisible = info.isSystemInfoVisible();
                appVersion = info.getAppVersion();
                locale = info.getLocale();
                systemVersion = info.getSystemVersion();
                deviceModel = info.getModel();
                appName = info.getAppName();
                timezone = info.getTimezone();
                language = info.getLanguage();
                playServicesVersion = info.getPlayServicesVersion();
                copyright = info.getCopyrightString();
            } else {
                deviceModel = null;
                appName = null;
                timezone = null;
                language = null;
                playServicesVersion = null;
                copyright = null;
                systemInfoVisible = false;
            }
            if ((3L & dirtyFlags) != 0L) {
                if (systemInfoVisible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the system-info table is hidden whenever
            // isSystemInfoVisible is false or info is null.
            systemInfoVisibility = systemInfoVisible ? 0 : 8;
        }
        // Example: a setInfo after the first pass leaves dirtyFlags at 1; 1 & 3 refreshes all
        // texts and the table, while 1 & 2 is 0, so the click listener already attached is left
        // alone.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(appNameText, appName);
            TextViewBindingAdapter.setText(copyrightText, copyright);
            this.systemInfoTable.setVisibility(systemInfoVisibility);
            TextViewBindingAdapter.setText(appVersionText, appVersion);
            TextViewBindingAdapter.setText(modelText, deviceModel);
            TextViewBindingAdapter.setText(systemVersionText, systemVersion);
            TextViewBindingAdapter.setText(playServicesText, playServicesVersion);
            TextViewBindingAdapter.setText(languageText, language);
            TextViewBindingAdapter.setText(localeText, locale);
            TextViewBindingAdapter.setText(timezoneText, timezone);
        }
        if ((2L & dirtyFlags) != 0L) {
            // Attached only on a full refresh, and because the callback reads info when clicked,
            // it needs no reinstall when info changes.
            legalNoticeText.setOnClickListener(legalNoticeCallback);
        }
    }

    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafScreenAppInfoBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_app_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_screen_app_info, null, false), bindingComponent);
    }

    @NonNull
    public static HafScreenAppInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenAppInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; anything else throws with the
        // tag that was found.
        if (!"layout/haf_screen_app_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenAppInfoBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        boolean infoNotNull = false;
        AppInfoViewModel info = this.info;

        infoNotNull = (info) != (null);
        if (infoNotNull) {
            info.showLegalNotice();
        }
    }
}
