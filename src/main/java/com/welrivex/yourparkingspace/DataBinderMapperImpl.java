/*
 * Resolves bindings for two data-binding layouts, edit_booking_fragment and space_sheet_fragment.
 * A layout resource id is first mapped to a small local id, and the root view's tag is then
 * checked against the one tag that layout may carry before the matching binding class is built.
 * getLayoutId runs the other way, from such a tag back to the layout resource id.
 * convertBrIdToString turns variable id 0 into "_all". Both of those lookup tables sit in nested
 * holder classes, so the JVM fills them only when they are first used.
 */
package com.welrivex.yourparkingspace;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivex.yourparkingspace.app.databinding.SpaceSheetFragmentBindingImpl;
import com.welrivex.yourparkingspace.databinding.EditBookingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-binding layouts to their generated bindings: a layout's root carries the tag
 * "layout/<name>_0", which picks the binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_EDITBOOKINGFRAGMENT = 1;

  private static final int LAYOUT_SPACESHEETFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_booking_fragment, LAYOUT_EDITBOOKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_sheet_fragment, LAYOUT_SPACESHEETFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.space_sheet_fragment maps to 2 and goes on to the tag check, while any
    // other layout id maps to 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a binding, so a known layout with an untagged
      // root fails here before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EDITBOOKINGFRAGMENT: {
          // The tag must match this string exactly, so a root that carries another layout's tag
          // ends in the IllegalArgumentException below.
          if ("layout/edit_booking_fragment_0".equals(tag)) {
            return new EditBookingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_booking_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACESHEETFRAGMENT: {
          if ("layout/space_sheet_fragment_0".equals(tag)) {
            return new SpaceSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_sheet_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a <merge> root, so none is bound from several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "no layout" value that the forward
    // lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is in the table, so any other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters library's mapper is listed here so that its bindings resolve alongside
    // these two.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/edit_booking_fragment_0", R.layout.edit_booking_fragment);
      sKeys.put("layout/space_sheet_fragment_0", R.layout.space_sheet_fragment);
    }
  }
}
