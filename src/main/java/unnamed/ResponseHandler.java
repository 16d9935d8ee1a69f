/*
 * Callback that runs one of four MainActivity follow-ups on a result, chosen by action. These are:
 * building one day's shifts, schedule and vehicles from the API; opening the add-expense screen
 * for the given shift; switching to a chosen account; or completing login with an account's
 * organization and roles. Action 0 returns a ShiftDayData, and the others return the UnitValue
 * singleton. Any Throwable, checked or not, is rethrown unchanged through rethrowUnchecked, so
 * callers see a JSONException without a throws clause.
 */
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
 * The payload type depends on action: 0 expects a ZoneId, 1 an ExpenseDraft, 2 an SearchField, and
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
    * Shortcut for action 0, the day loader, with the zone as payload.
    */
   public ResponseHandler(ZoneId zone, MainActivity activity) {
      this.action = 0;
      this.payload = zone;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         // Used only as the loop counter over vehicles in action 0.
         int index = 0;
         switch (this.action) {
         case 0: {
            // loads shifts, the schedule and the vehicles for one day
            Pair2[] range = new Pair2[2];
            ZoneId zone = (ZoneId)this.payload;
            LocalDate date = (LocalDate)input;
            Instant start = date.atStartOfDay(zone).toInstant();
            // Taking the start of the next day, rather than adding 24 hours, keeps days with a
            // daylight-saving change exact.
            Instant end = date.plusDays(1L).atStartOfDay(zone).toInstant();
            // Instant.toString yields ISO-8601 text in UTC, which is the form sent for both
            // bounds.
            String startText = start.toString();
            range[0] = new Pair2("starts_at", startText);
            String endText = end.toString();
            range[1] = new Pair2("ends_at", endText);
            Map query = CapacityCalc.mapOf(range);
            ApiClient api = this.activity.api();
            Map latest = Collections.singletonMap("latest", "true");
            // Copying the query lets the shifts request add latest=true while the schedule request
            // below keeps the plain range.
            AbstractMap shiftQuery = new LinkedHashMap<>(query);
            shiftQuery.putAll(latest);
            ArrayList shifts = api.getAll("shifts", shiftQuery);
            List schedule = JsonUtils.getList("items", ApiClient.getWithDefaults(this.activity.api(), "mobile/schedule", query, 4));
            ArrayList vehicles = this.activity.api().getAll("vehicles", EmptyMap.INSTANCE);
            // Capacity is derived from the vehicle count but raised to at least 16, the HashMap
            // default.
            int capacity = CapacityCalc.mapCapacity(CollectionOps.sizeOrDefault(vehicles));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap vehiclesById = new LinkedHashMap<>(initialCapacity);
            int size = vehicles.size();
            // Vehicles are keyed by id in list order. A repeated id keeps the later vehicle at the
            // first one's position.
            while (index < size) {
               Object vehicle = vehicles.get(index);
               index++;
               vehiclesById.put(JsonUtils.getId((JSONObject)vehicle), vehicle);
            }
            return new ShiftDayData(shifts, schedule, vehiclesById);
         }
         case 1: {
            ExpenseDraft draft = (ExpenseDraft)this.payload;
            JSONObject shift = (JSONObject)input;
            // With no shift, nothing opens and a validation error on the shift field is shown
            // instead.
            if (shift == null) {
               this.activity.showError(new ValidationException(0, "shift",
                     "\u041d\u0430\u0447\u043d\u0438\u0442\u0435 \u0441\u043c\u0435\u043d\u0443, \u0447\u0442\u043e\u0431\u044b \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0447\u0435\u043a."));
            } else {
               Pair2[] fields = new Pair2[2];
               String vehicleId = JsonUtils.getString("vehicle_id", shift);
               fields[0] = new Pair2("vehicle_id", vehicleId);
               String shiftId = JsonUtils.getString("id", shift);
               fields[1] = new Pair2("shift_id", shiftId);
               JSONObject values = JsonUtils.jsonOf(fields);
               // An empty category is left out of the prefilled form values.
               if (draft.category.length() > 0) {
                  values.put("category", draft.category);
               }

               Action form = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, values);
               // A null result from buildAddAction means no screen is opened.
               if (form != null) {
                  this.activity.openScreen(new ActivityTaskRunnable(this.activity, form, 0));
               }
            }
            return UnitValue.INSTANCE;
         }
         case 2: {
            TextView field = (SearchField)this.payload;
            JSONObject account = (JSONObject)input;
            // The chosen account becomes the profile, and the search text and back stack are
            // cleared before connecting.
            this.activity.profile = account;
            field.setText("");
            this.activity.backStack.clear();
            this.activity.connectCompany();
            return UnitValue.INSTANCE;
         }
         default: {
            String accountId = (String)this.payload;
            JSONObject account = (JSONObject)input;
            this.activity.userInfo = JsonUtils.getObject("organization", account);
            // The roles list is mapped item by item through RoleMapper and collected into a set,
            // so duplicate roles collapse.
            this.activity.accessibleRoles = CollectionOps.toSet(CollectionOps.mapAll(CollectionOps.toList(JsonUtils.getList("roles", account)), RoleMapper.INSTANCE));
            // role is set to the payload id, not to a value read from the account.
            this.activity.role = accountId;
            this.activity.backStack.clear();
            this.activity.finishLogin();
            return UnitValue.INSTANCE;
         }
         }
      } catch (Throwable thrown) {
         // The throw keyword only satisfies the compiler; rethrowUnchecked itself throws the
         // original Throwable.
         throw rethrowUnchecked(thrown);
      }
   }

   // rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
