/*
 * Binds the server input layout, a root LinearLayout with a text field and two buttons, to a
 * Presenter and a Server. Setters store a variable, set a dirty bit and request a rebind;
 * executeBindings later takes and clears the bits, writes the server address into the field and,
 * on a full rebind, attaches the click listeners. Both listeners call back into
 * _internalCallbackOnClick with source id 1 or 2, which forwards to the current Presenter.
 */
package com.ixletia.phoneweb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixletia.phoneweb.BR;
import com.ixletia.phoneweb.Presenter;
import com.ixletia.phoneweb.Server;

public class FragmentServerInputBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.widget.EditText etServer;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private Presenter mPresent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private Server mServer;
    /**
     * Bits: 0x1 present changed, 0x2 server changed, 0x4 full rebind; starts at -1 and the
     * constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentServerInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's 4 views; index 0 is the root, 1 the text field, 2 and 3 the cancel
        // and confirm buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[2];
        this.btnCancel.setTag(null);
        this.btnConfirm = (android.widget.Button) bindings[3];
        this.btnConfirm.setTag(null);
        this.etServer = (android.widget.EditText) bindings[1];
        this.etServer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending bits with 0x4, which alone still passes both masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.present == variableId) {
            setPresent((Presenter) variable);
        }
        else if (BR.server == variableId) {
            setServer((Server) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresent(@Nullable Presenter Present) {
        this.mPresent = Present;
        // Changed under the lock because executeBindings reads and clears the flags under the same
        // lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No branch in executeBindings tests 0x1; the click handler reads mPresent when clicked,
        // so a new Presenter acts without rebinding.
        notifyPropertyChanged(BR.present);
        super.requestRebind();
    }
    @Nullable
    public Presenter getPresent() {
        return mPresent;
    }
    public void setServer(@Nullable Server Server) {
        this.mServer = Server;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.server);
        super.requestRebind();
    }
    @Nullable
    public Server getServer() {
        return mServer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a setter running during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter present = mPresent;
        java.lang.String serverAddress = null;
        com.ixletia.phoneweb.Server server = mServer;

        // 0x6 covers server changed or full rebind; after only setServer, 0x2 & 0x6 is 0x2, so the
        // text is reset but listeners are not reattached.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null Server the address stays null and null goes to setText.
                if (server != null) {
                    // read server.address
                    serverAddress = server.getAddress();
                }
        }
        // The listeners are made once in the constructor, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnCancel.setOnClickListener(mCallback1);
            this.btnConfirm.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etServer, serverAddress);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Either click does nothing while no Presenter is set.
        boolean presenterNotNull = false;
        switch(sourceId) {
            case 1: {

                Presenter presenter = mPresent;
                // presenter != null
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {



                    presenter.onCancelClick();
                }
                break;
            }
            case 2: {

                Presenter presenter = mPresent;
                // presenter != null
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {



                    presenter.onConfirmClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentServerInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServerInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentServerInputBinding>inflate(inflater, com.ixletia.phoneweb.R.layout.fragment_server_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentServerInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServerInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.ixletia.phoneweb.R.layout.fragment_server_input, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentServerInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServerInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag, such as a root from another layout.
        if (!"layout/fragment_server_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServerInputBinding(bindingComponent, view);
    }
}
