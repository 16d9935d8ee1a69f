package unnamed;

import android.widget.TextView;

import by.pelrerio.app.MainActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The payload type depends on action: 0 expects a ZoneId, 1 an ExpenseDraft, 2 an InputField, and
 * any other value a String account id.
 */
public final class ResponseHandler implements ActionHandler {
   // selects what handle() does with its argument
   public final int action;
   public final MainActivity activity;
   public final Object payload;

   public ResponseHandler(MainActivity activity, Object payload, int action) {
      this.action = action;
      this.activity = activity;
      this.payload = payload;
   }

   /**
    * Shortcut for action 0, the daily load, with the zone as payload.
    */
   public ResponseHandler(ZoneId zone, MainActivity activity) {
      this.action = 0;
      this.payload = zone;
      this.activity = activity;
   }

   @Override
   public final Object handle(Object input) {
      try {
         int index = 0;
         UnitValue unit = UnitValue.INSTANCE;
         Object payload = this.payload;
         MainActivity activity = this.activity;
         switch (this.action) {
         case 0: {
            // loads shifts, the schedule and the vehicles for one day
            KeyValue[] range = new KeyValue[2];
            ZoneId zone = (ZoneId)payload;
            LocalDate date = (LocalDate)input;
            // The day is the half-open range from local midnight to the next local midnight in the
            // zone, so a daylight-saving day spans 23 or 25 hours.
            Instant start = date.atStartOfDay(zone).toInstant();
            Instant end = date.plusDays(1L).atStartOfDay(zone).toInstant();
            // Instant.toString gives an ISO-8601 timestamp in UTC ending in Z.
            String startText = start.toString();
            range[0] = new KeyValue("starts_at", startText);
            String endText = end.toString();
            range[1] = new KeyValue("ends_at", endText);
            Map query = MapUtils.mapOf(range);
            ApiClient api = activity.api();
            Map latest = Collections.singletonMap("latest", "true");
            // Copied so that adding latest=true leaves query unchanged for the schedule request.
            AbstractMap shiftQuery = new LinkedHashMap<>(query);
            shiftQuery.putAll(latest);
            ArrayList shifts = api.getList("shifts", shiftQuery);
            List schedule = JsonUtils.listAt("items", ApiClient.fetchWithDefaults(activity.api(), "mobile/schedule", query, 4));
            ArrayList vehicles = activity.api().getList("vehicles", EmptyValues.MAP);
            int capacity = MapUtils.capacityFor(IterableUtils.sizeOf(vehicles));
            // Never below 16, the LinkedHashMap default.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap vehiclesById = new LinkedHashMap<>(initialCapacity);
            int size = vehicles.size();
            while (index < size) {
               Object vehicle = vehicles.get(index);
               index++;
               // A repeated key keeps the later vehicle, but at the position where that key was
               // first inserted.
               vehiclesById.put(JsonUtils.keyOf((JSONObject)vehicle), vehicle);
            }
            return new ScheduleData(shifts, schedule, vehiclesById);
         }
         case 1: {
            ExpenseDraft draft = (ExpenseDraft)payload;
            JSONObject shift = (JSONObject)input;
            // With no active shift the user gets a message and no form opens.
            if (shift == null) {
               activity.showMessage(new FormMessage(0, "shift",
                     "\u041d\u0430\u0447\u043d\u0438\u0442\u0435 \u0441\u043c\u0435\u043d\u0443, \u0447\u0442\u043e\u0431\u044b \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0447\u0435\u043a."));
            } else {
               KeyValue[] fields = new KeyValue[2];
               String vehicleId = JsonUtils.getString("vehicle_id", shift);
               fields[0] = new KeyValue("vehicle_id", vehicleId);
               String shiftId = JsonUtils.getString("id", shift);
               fields[1] = new KeyValue("shift_id", shiftId);
               JSONObject values = JsonUtils.objectOf(fields);
               // category must be non-null. An empty category is left out of the prefilled values.
               if (((CharSequence)draft.category).length() > 0) {
                  values.put("category", draft.category);
               }

               Action form = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, values);
               // A null form means nothing opens.
               if (form != null) {
                  activity.openForm(new FormLauncher(activity, form, 0));
               }
            }
            return unit;
         }
         case 2: {
            TextView field = (InputField)payload;
            JSONObject account = (JSONObject)input;
            activity.session = account;
            field.setText("");
            // The cache is emptied before refresh runs, so refresh starts with no cached entries.
            activity.cache.clear();
            activity.refresh();
            return unit;
         }
         default: {
            String accountId = (String)payload;
            JSONObject account = (JSONObject)input;
            activity.organization = JsonUtils.optString("organization", account);
            activity.roles = CollectionUtils.mapAll(CollectionUtils.toList(JsonUtils.getArray("roles", account)), RoleMapper.INSTANCE);
            activity.accountId = accountId;
            // Cleared after the new organization, roles and account id are set, and before reload
            // runs.
            activity.cache.clear();
            activity.reload();
            return unit;
         }
         }
      } catch (Throwable thrown) {
         // Checked exceptions, such as those from JSON calls, propagate unwrapped even though
         // handle declares none.
         throw rethrowUnchecked(thrown);
      }
   }

   // rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
