/*
 * Runs one of three form actions chosen by kind when invoked: kind 0 loads records for an expense
 * category, kind 1 opens a date picker seeded from a stored timestamp, and any other kind
 * validates and converts the text of an input field. The shared CursorHolder carries different
 * data per kind: kind 0 writes a vehicle map into it, kind 1 reads a date-time string from it, and
 * the input branch reads a JSON field schema from it. Failures in kinds 0 and 1 become results or
 * fallbacks, while rejected input is reported and yields null.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;

import by.pelrerio.app.MainActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FormFieldValidator implements Callable2 {
   /**
    * Selects the branch of invoke; only 0 and 1 are special-cased, and every other value validates
    * input.
    */
   public final int kind;
   /**
    * The host activity for kinds 0 and 1, the SearchField being validated otherwise.
    */
   public final KeyEvent.Callback view;
   /**
    * In kind 0, false also loads vehicles for requests; in the input branch, true treats the text
    * as a decimal number.
    */
   public final boolean required;
   public final Object payload;
   public final CursorHolder field;
   public final Serializable extra;

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         MainActivity activity = (MainActivity)this.view;
         ExpenseCategory category = (ExpenseCategory)this.payload;
         LinkedHashMap params = (LinkedHashMap)this.extra;
         Object result;
         try {
            // Only a non-required requests load prefetches the vehicle list and indexes it by JSON
            // id; a later vehicle with a duplicate id replaces the earlier value but keeps its
            // first position in the LinkedHashMap.
            if (!this.required && category == ExpenseCategory.REQUESTS) {
               ArrayList vehicles = activity.api().getAll("vehicles", EmptyMap.INSTANCE);
               int expected = CapacityCalc.mapCapacity(CollectionOps.sizeOrDefault(vehicles));
               // Capacity never drops below 16, even for an empty list.
               int capacity = expected < 16 ? 16 : expected;
               Map byKey = new LinkedHashMap<>(capacity);
               Iterator iterator = vehicles.iterator();

               while(iterator.hasNext()) {
                  Object vehicle = iterator.next();
                  byKey.put(JsonUtils.getId((JSONObject)vehicle), vehicle);
               }

               this.field.value = byKey;
            }
            // Any throwable from either fetch lands in the catch, so the caller always receives a
            // Result wrapping either the data or an ErrorResult.
            result = ApiClient.getWithDefaults(activity.api(), category.path, params, 4);
         } catch (Throwable error) {
            result = new ErrorResult(error);
         }

         return new Result(result);
      }
      case 1: {
         MainActivity activity = (MainActivity)this.view;
         TintedTextView target = (TintedTextView)this.payload;
         String label = (String)this.extra;

         Object parsed;
         try {
            // Converts the stored timestamp to the activity's zone so the picker shows the local
            // calendar day.
            parsed = ZonedDateTime.parse((CharSequence)this.field.value).withZoneSameInstant(activity.timeZone());
         } catch (Throwable error) {
            parsed = new ErrorResult(error);
         }

         ZonedDateTime now = ZonedDateTime.now(activity.timeZone());
         // Fall back to the current time when the stored value cannot be parsed
         ZonedDateTime initial = (ZonedDateTime)(parsed instanceof ErrorResult ? now : parsed);

         // DatePickerDialog months are zero-based, so March (month value 3) is passed as 2.
         Dialog dialog = new DatePickerDialog(activity, new DatePickListener(this.required, this.field, target, label, activity, initial), initial.getYear(), initial.getMonthValue() - 1, initial.getDayOfMonth());
         dialog.show();
         activity.themeApplier().registerDialog(dialog);
         return UnitValue.INSTANCE;
      }
      default: {
         EditText input = (SearchField)this.view;
         String key = (String)this.payload;
         String label = (String)this.extra;
         // Empty text after trimming skips every check and yields null.
         String text = StringUtils.trim(input.getText().toString()).toString();
         Object value = text;
         if (text.length() != 0) {
            if (this.required) {
               // Allowed decimal places: 3 for quantity, 2 for the listed money-like keys, 1 for
               // any other key.
               int scale = 1;
               if (key.equals("quantity")) {
                  scale = 3;
               } else if (CollectionHelpersKt.listOf(new String[]{"amount", "gross", "fee", "rent", "rate", "fuel_norm", "daily_price"}).contains(key)) {
                  scale = 2;
               }

               // Comma decimal separators are accepted, so "12,5" becomes "12.5".
               String normalized = StringUtils.replaceChar(StringUtils.trim(text).toString(), ',', '.');
               // With scale 2 the pattern is digits plus an optional dot and one or two digits:
               // "12.50" matches, while "12.505", ".5" and "-3" do not.
               Pattern pattern = Pattern.compile("[0-9]+(?:\\.[0-9]{1," + scale + "})?");
               if (pattern.matcher(normalized).matches()) {
                  BigDecimal decimal = new BigDecimal(normalized);
                  // Accepts values from zero up to but not including one trillion and returns the
                  // plain decimal string, so "12.50" stays "12.50"; out-of-range and malformed
                  // numbers are reported and fall through to null.
                  if (decimal.compareTo(new BigDecimal("1000000000000")) < 0 && decimal.signum() >= 0) {
                     return decimal.toPlainString();
                  }
                  Logger2.report(0, "validation", "Число вне допустимого диапазона.");
               } else {
                  Logger2.report(0, "validation", Helpers.concat(scale, "Проверьте число: до ", " знаков после запятой."));
               }
            } else if (JsonUtils.getString("type", (JSONObject)this.field.value).equals("integer")) {
               value = StringUtils.toIntOrNull(text);
               if (value != null) {
                  return value;
               }
               Logger2.report(0, "validation", Helpers.concat("Проверьте поле «", label, ""));
            } else {
               if (key.equals("checklist")) {
                  // Checklist text becomes a JSON array of trimmed lines with blank lines dropped,
                  // so lines " a ", "" and "b" give ["a","b"].
                  Iterable lines = StringUtils.splitLines(text);
                  ArrayList trimmed = new ArrayList<>(CollectionOps.sizeOrDefault(lines));
                  for (String line : (Iterable<String>)lines) {
                     trimmed.add(StringUtils.trim(line).toString());
                  }

                  ArrayList nonEmpty = new ArrayList<>();
                  Iterator iterator = trimmed.iterator();

                  while(iterator.hasNext()) {
                     Object item = iterator.next();
                     if (((String)item).length() > 0) {
                        nonEmpty.add(item);
                     }
                  }

                  return new JSONArray(nonEmpty);
               }
               if (key.equals("phone")) {
                  return PhoneFormatter.normalize(text);
               }
               // A missing maxLength means no limit; text longer than the limit is reported with
               // the label and yields null.
               if (text.length() <= ((JSONObject)this.field.value).optInt("maxLength", Integer.MAX_VALUE)) {
                  return value;
               }
               Logger2.report(0, "validation", "Слишком длинное значение: ".concat(label));
            }
         }
         return null;
      }
      }
   }

   /**
    * Date-picker variant that always sets kind to 1.
    */
   public FormFieldValidator(MainActivity view, CursorHolder field, boolean required, TintedTextView payload, String extra) {
      this.kind = 1;
      this.view = view;
      this.field = field;
      this.required = required;
      this.payload = payload;
      this.extra = extra;
   }

   /**
    * General form; the caller's kind decides how view, payload, field and extra are cast in
    * invoke.
    */
   public FormFieldValidator(KeyEvent.Callback view, boolean required, Object payload, CursorHolder field, Serializable extra, int kind) {
      this.kind = kind;
      this.view = view;
      this.required = required;
      this.payload = payload;
      this.field = field;
      this.extra = extra;
   }
}
