package de.talnolor.ui.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Recycler adapter whose rows are data binding layouts; each row's item is bound as the layout's "model" variable.
 */
public abstract class BaseDataBindingAdapter extends RecyclerView.Adapter<BaseDataBindingAdapter.BindingViewHolder> {

    /** Id of the "model" variable in the generated bindings. */
    static final int MODEL_VARIABLE_ID = 53;

    protected abstract Object getItem(int position);

    @LayoutRes
    protected abstract int getLayoutRes(int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutRes(position);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        holder.binding.setVariable(MODEL_VARIABLE_ID, getItem(position));
        holder.binding.executePendingBindings();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
