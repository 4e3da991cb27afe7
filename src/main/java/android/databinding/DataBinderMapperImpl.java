/*
 * Resolves bindings for the single layout it knows, the server input fragment. getDataBinder
 * checks the root view's tag before building a FragmentServerInputBinding, getLayoutId maps that
 * tag back to the layout id, and convertBrIdToString turns a BR id into its variable name.
 */
package android.databinding;

import android.view.View;

import com.ixletia.phoneweb.R;
import com.ixletia.phoneweb.databinding.FragmentServerInputBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case R.layout.fragment_server_input:
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_server_input_0".equals(tag)) {
          return new FragmentServerInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_input is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash only narrows the match; the equals test confirms it, so another string with the
    // same hash still falls through to 0.
    final int code = tag.hashCode();
    switch(code) {
      case 1827599849: {
        if(tag.equals("layout/fragment_server_input_0")) {
          return R.layout.fragment_server_input;
        }
      }
    }
    return 0;
  }
  @Override
  public String convertBrIdToString(int id) {
    // Ids outside the array give null; id 2 gives "server", matching BR.server.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  private static class InnerBrLookup {
    static String[] sKeys = {"_all", "present", "server"};
  }
}
