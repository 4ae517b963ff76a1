/*
 * Builds the set of appearances a calendar draws with. It resolves a calendar style from the
 * context's theme, reads that style's attributes, and turns each referenced style resource into a
 * CalendarItemAppearance. One range fill colour is also read and kept in a Paint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

public final class CalendarStyles {
   public final CalendarItemAppearance dayStyle;
   public final CalendarItemAppearance invalidDayStyle;
   public final Paint paint;
   public final CalendarItemAppearance rangeStyle;
   public final CalendarItemAppearance selectedDayStyle;
   public final CalendarItemAppearance selectedYearStyle;
   public final CalendarItemAppearance todayStyle;
   public final CalendarItemAppearance yearStyle;

   public CalendarStyles(Context context) {
      // The style returned by ThemeAttributes.resolve for calendarStyle is the style whose
      // calendarStyleAttrs values are read.
      TypedArray attributes = context.obtainStyledAttributes(ThemeAttributes.resolve(context, ThemeAttrIds.calendarStyle, com.google.android.material.datepicker.c.class.getCanonicalName()), StyleableIds.calendarStyleAttrs);
      // A style attribute that is not set yields id 0, which is passed on to fromStyle unchanged.
      this.yearStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarYearStyle, 0));
      this.selectedYearStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarSelectedYearStyle, 0));
      this.dayStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarDayStyle, 0));
      this.selectedDayStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarSelectedDayStyle, 0));
      // The colour is read here, while attributes is still open; it is applied to the paint
      // further down.
      ColorStateList rangeFillColor = ResourceColors.getColorStateList(context, attributes, StyleableIds.calendarRangeFillColor);
      this.rangeStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarRangeStyle, 0));
      this.todayStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarTodayStyle, 0));
      this.invalidDayStyle = CalendarItemAppearance.fromStyle(context, attributes.getResourceId(StyleableIds.calendarInvalidDayStyle, 0));
      Paint rangePaint = new Paint();
      this.paint = rangePaint;
      // Only the colour state list's default colour is used, so its state-dependent colours do not
      // affect the paint.
      rangePaint.setColor(rangeFillColor.getDefaultColor());
      // Recycling must stay after the last read from attributes, because the TypedArray cannot be
      // used afterwards.
      attributes.recycle();
   }
}
