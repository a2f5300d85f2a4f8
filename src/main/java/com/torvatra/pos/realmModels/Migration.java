/*
 * Upgrades a stored Realm database to the current schema one version step at a time. migrate first
 * marks a migrationSync entry in LocalStorage as "true", then walks a chain of blocks. Each block
 * matches one old version and raises oldVersion, so the next block runs in the same call. Each
 * step creates, renames or drops classes and fields, and uses transform callbacks to fill new
 * fields on existing rows, sometimes reading other tables such as PaymentMethod, OrderRefund or
 * LocalStorage. Later steps rely on classes and fields added by earlier ones, so the order of the
 * blocks matters.
 */
package com.torvatra.pos.realmModels;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm calls migrate while opening a file whose stored schema version is older than the
 * configured one. It runs inside the write transaction Realm opens for the migration, so the
 * createObject, set and deleteFromRealm calls below need no transaction of their own.
 */
public class Migration implements RealmMigration {

    /**
     * Each if tests oldVersion against one number and ends by incrementing it. A database stored
     * at version 5 therefore passes through the blocks for 5, 6, 7 and onward in sequence, and one
     * stored at 1 passes through all of them. The blocks must stay in ascending order for this
     * chaining to work.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every step works through this single handle, so a class or field added by an earlier
        // step is already visible to the get calls of a later one.
        RealmSchema schema = realm.getSchema();
        // Runs before any step and on every migration, whichever version the file starts from. It
        // needs a LocalStorage class that already exists in the stored schema.
        setMigrationSync(realm);
        // Step 1 to 2 adds the Coupon and Discount classes and the discount-related columns on
        // orders, order items and refunds.
        if (oldVersion == 1) {
            //Migration for Coupon Model
            RealmObjectSchema couponSchema = schema.create("Coupon");
            // Boxed types such as Long and Boolean make these fields nullable in Realm; only id is
            // a primary key, and discount_id is indexed.
            couponSchema
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("discount_id", Long.class, FieldAttribute.INDEXED)
                    .addField("code", String.class)
                    .addField("limit", Long.class)
                    .addField("used_coupon_count", Long.class)
                    .addField("custom_attributes", String.class)
                    .addField("is_active", Boolean.class)
                    .addField("updated_at", Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The transform visits each object of the class and sets is_active to
                            // false, so a coupon starts inactive rather than null.
                            obj.set("is_active", false);
                        }
                    });

            //Migration for Discount Model
            RealmObjectSchema discountSchema = schema.create("Discount");
            // Created after Coupon so that coupons can be a list of that class.
            discountSchema
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("device_id", Long.class, FieldAttribute.INDEXED)
                    .addField("location_id", Long.class, FieldAttribute.INDEXED)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("buy_anything", Boolean.class)
                    .addField("buy_item_variation_id", Long.class)
                    .addField("buy_category_id", Long.class)
                    .addField("buy_condition_type", String.class)
                    .addField("buy_condition_value", Float.class)
                    .addField("get_discount_type", String.class)
                    .addField("get_discount_value", Float.class)
                    .addField("get_item_variation_id", Long.class)
                    .addField("get_category_id", Long.class)
                    .addField("get_quantity", Float.class)
                    .addField("valid_from", String.class)
                    .addField("expires_on", String.class)
                    .addField("get_free_shipping", Boolean.class)
                    .addField("apply_discount_sub_total", Boolean.class)
                    .addField("is_coupon_required", Boolean.class)
                    .addField("limit", Long.class)
                    .addField("used_discount_count", Long.class)
                    .addRealmListField("coupons", couponSchema)
                    .addField("is_automatic", Boolean.class)
                    .addField("custom_attributes", String.class)
                    .addField("is_active", Boolean.class)
                    .addField("updated_at", Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Strings and link ids are reset to null, booleans to false and the
                            // float amounts to 0.0f, so the numeric and flag fields never start
                            // out null.
                            obj.set("description", null);
                            obj.set("buy_anything", false);
                            obj.set("buy_item_variation_id", null);
                            obj.set("buy_category_id", null);
                            obj.set("buy_condition_type", null);
                            obj.set("buy_condition_value", 0.0f);
                            obj.set("get_discount_type", null);
                            obj.set("get_discount_value", 0.0f);
                            obj.set("get_item_variation_id", null);
                            obj.set("get_category_id", null);
                            obj.set("get_quantity", 0.0f);
                            obj.set("valid_from", null);
                            obj.set("expires_on", null);
                            obj.set("get_free_shipping", false);
                            obj.set("apply_discount_sub_total", false);
                            obj.set("is_coupon_required", false);
                            obj.set("is_automatic", false);
                            obj.set("is_active", false);
                        }
                    });

            //Migration for Order Model
            RealmObjectSchema orderSchema = schema.get("Order");
            // No transform follows these Order additions, so on existing orders the new nullable
            // fields start out null, and code reading them must allow for that.
            orderSchema.addField("total_discounted_amount", Float.class);
            orderSchema.addField("round_off_amount", Float.class);
            orderSchema.addField("total_discounted_tax", Float.class);
            orderSchema.addField("discounts", String.class);

            //Migration for OrderItem Model
            RealmObjectSchema orderItemSchema = schema.get("OrderItem");
            // OrderItem gets the same per-line discount columns, again without defaults.
            orderItemSchema.addField("discount", Float.class);
            orderItemSchema.addField("discounted_amount", Float.class);
            orderItemSchema.addField("discounted_tax", Float.class);
            orderItemSchema.addField("discounts", String.class);

            //Migration for OrderRefund Model
            RealmObjectSchema orderRefundSchema = schema.get("OrderRefund");
            // taxes is stored as text; step 14 later parses it as a JSON array of objects carrying
            // a refunded_tax entry.
            orderRefundSchema.addField("taxes", String.class);

            // Raising oldVersion here is what lets the block for version 2 run next in this same
            // call; without it the chain would stop after this step.
            oldVersion++;
        }

        // Step 2 to 3 indexes Order by channel and by payment_method_slug. addIndex only works
        // because payment_method_slug still exists at this version; step 14 later removes it.
        if (oldVersion == 2) {
            RealmObjectSchema orderSchema = schema.get("Order");
            orderSchema.addField("channel", String.class, FieldAttribute.INDEXED);
            orderSchema.addIndex("payment_method_slug");
            oldVersion++;
        }

        if (oldVersion == 3) {
            //Migration for DiscountItem Model
            RealmObjectSchema discountItemSchema = schema.create("DiscountItem");
            discountItemSchema.addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("discount_id", Long.class, FieldAttribute.INDEXED)
                    .addField("variation_id", Long.class)
                    .addField("buy_condition_type", String.class)
                    .addField("buy_condition_value", Double.class)
                    .addField("get_discount_type", String.class)
                    .addField("get_discount_value", Double.class)
                    .addField("get_discount_quantity", Double.class)
                    .addField("get_discount_max_quantity", Double.class)
                    .addField("updated_at", Date.class);

            //Migration for Discount Model
            RealmObjectSchema discountSchema = schema.get("Discount");
            // The per-discount item and category targets are dropped, not copied into
            // discount_items. The new list starts empty on each existing discount.
            discountSchema.removeField("buy_item_variation_id")
                    .removeField("buy_category_id")
                    .removeField("get_item_variation_id")
                    .removeField("get_category_id")
                    .removeField("get_quantity")
                    .addRealmListField("discount_items", discountItemSchema);

            oldVersion++;
        }

        // Step 4 to 5: alternate_code is indexed and filled with an empty string on every existing
        // variation, so it is never null there.
        if (oldVersion == 4) {
            RealmObjectSchema itemVariation = schema.get("ItemVariation");
            itemVariation.addField("alternate_code", String.class, FieldAttribute.INDEXED).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("alternate_code", "");
                }
            });

            oldVersion++;
        }

        // Step 5 to 6: unit_measure_type starts as an empty string on each existing order item.
        if (oldVersion == 5) {
            RealmObjectSchema orderItem = schema.get("OrderItem");
            orderItem.addField("unit_measure_type", String.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("unit_measure_type", "");
                }
            });

            oldVersion++;
        }

        // Step 6 to 7 adds a nullable mrp to order items, set to null on each existing one.
        if (oldVersion == 6) {
            RealmObjectSchema orderItem = schema.get("OrderItem");
            orderItem.addField("mrp", Double.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("mrp", null);
                }
            });

            oldVersion++;
        }

        // Step 7 to 8 drops the Modifier class and all its rows and adds ItemVariationGroup, which
        // holds a list of ItemVariation. It also replaces OrderItem.modifiers with a groups text
        // field; nothing is carried over from the old modifiers.
        if (oldVersion == 7) {
            schema.remove("Modifier");
            // variationSchema is fetched before the create call because the new class's variations
            // list points at it.
            RealmObjectSchema variationSchema = schema.get("ItemVariation");
            schema.create("ItemVariationGroup")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("device_id", Long.class, FieldAttribute.INDEXED)
                    .addField("location_id", Long.class, FieldAttribute.INDEXED)
                    .addField("variation_id", Long.class, FieldAttribute.INDEXED)
                    .addField("name", String.class, FieldAttribute.INDEXED)
                    .addField("type", String.class, FieldAttribute.INDEXED)
                    .addRealmListField("variations", variationSchema)
                    .addField("custom_attributes", String.class)
                    .addField("is_multi_choice", Boolean.class)
                    .addField("is_active", Boolean.class)
                    .addField("updated_at", Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // On this class both is_multi_choice and is_active default to true.
                            obj.set("is_multi_choice", true);
                            obj.set("is_active", true);
                        }
                    });

            RealmObjectSchema orderItem = schema.get("OrderItem");
            // Removing modifiers discards its data; groups starts as null on each existing order
            // item.
            orderItem.removeField("modifiers")
                    .addField("groups", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("groups", null);
                        }
                    });
            oldVersion++;
        }

        // Step 8 to 9: items and variations gain is_active, set to true on existing rows, unlike
        // the false default used for coupons and discounts.
        if(oldVersion == 8){
            RealmObjectSchema itemSchema = schema.get("Item");
            RealmObjectSchema variationSchema = schema.get("ItemVariation");
            itemSchema.addField("is_active", Boolean.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("is_active", true);
                }
            });
            variationSchema.addField("is_active", Boolean.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("is_active", true);
                }
            });

            oldVersion++;
        }
        if(oldVersion == 9){
            RealmObjectSchema variationSchema = schema.get("ItemVariation");
            // Step 9 to 10: the transform only sets category_id, to null; item_name gets no value
            // and so also starts as null.
            variationSchema.addField("category_id", Long.class, FieldAttribute.INDEXED).addField("item_name", String.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("category_id", null);
                }
            });
            oldVersion++;
        }

        // Step 10 to 11: Batch is created before the ItemVariation list that points to it.
        // Discount items gain nullable buy and get batch ids, set to null.
        if(oldVersion == 10){
            RealmObjectSchema batchSchema = schema.create("Batch");
            batchSchema.addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("mrp", Double.class)
                    .addField("price", Double.class)
                    .addField("expiry_date", Date.class);
            RealmObjectSchema variationSchema = schema.get("ItemVariation");
            variationSchema.addRealmListField("batch", batchSchema);

            RealmObjectSchema discountItemSchema = schema.get("DiscountItem");
            discountItemSchema.addField("buy_batch_id", Long.class).addField("get_batch_id", Long.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("buy_batch_id", null);
                    obj.set("get_batch_id", null);
                }
            });
            oldVersion++;
        }

        // Step 11 to 12: KOTItem becomes its own class, linked from orders through kot_items.
        // kot_history is dropped and its contents are not moved into the new list, which starts
        // empty.
        if(oldVersion == 11){
            RealmObjectSchema kotItemSchema = schema.create("KOTItem");
            // KOTItem keeps created_at as text but updated_at as a Date; its shift_id is renamed
            // to employee_shift_id in step 14.
            kotItemSchema.addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("kot_id", Long.class, FieldAttribute.INDEXED)
                    .addField("kot_device_id", Long.class)
                    .addField("shift_id", Long.class, FieldAttribute.INDEXED)
                    .addField("order_id", Long.class, FieldAttribute.INDEXED)
                    .addField("item_variation_id", Long.class, FieldAttribute.INDEXED)
                    .addField("item_code", String.class)
                    .addField("item_variation_name", String.class)
                    .addField("item_variation_alternate_name", String.class)
                    .addField("unit_measure_type", String.class)
                    .addField("quantity", Double.class)
                    .addField("modifiers", String.class)
                    .addField("status", String.class)
                    .addField("status_history", String.class)
                    .addField("created_at", String.class)
                    .addField("updated_at", Date.class);

            RealmObjectSchema orderSchema = schema.get("Order");
            orderSchema.addRealmListField("kot_items", kotItemSchema).removeField("kot_history");

            oldVersion++;
        }

        // Step 12 to 13 adds employee_shift_id to cash drawer shifts and credits, a description to
        // drawer events, batch_id to order items and refunded_taxes to refund items. The transform
        // on CashDrawerShift has an empty body, so employee_shift_id stays null there.
        if(oldVersion == 12){
            schema.get("CashDrawerShift").addField("employee_shift_id", Long.class, FieldAttribute.INDEXED)
                    .transform(realmObject -> {});
            schema.get("CashDrawerShiftEvent")
                    .addField("description", String.class);
            schema.get("Credit").addField("employee_shift_id", Long.class, FieldAttribute.INDEXED);
            schema.get("OrderItem").addField("batch_id", Long.class)
                    .transform(realmObject -> realmObject.set("batch_id", null));
            // refunded_taxes starts as "[]", the text of an empty JSONArray, so existing refund
            // items hold a parseable empty list rather than null.
            schema.get("OrderRefundItem").addField("refunded_taxes", String.class)
                    .transform(realmObject -> realmObject.set("refunded_taxes", new JSONArray().toString()));
            oldVersion++;
        }

        // Step 13 to 14: charges gets the same "[]" default; total_charge is left null.
        if(oldVersion == 13){
            schema.get("Order").addField("total_charge", Double.class)
                    .addField("charges", String.class)
                    .transform(realmObject -> realmObject.set("charges",
                            new JSONArray().toString()));
            oldVersion++;
        }

        // Step 14 to 15 is the largest. An order's single payment_method_id becomes a list of
        // OrderPaymentMethod rows, each order gets a direct link to its refund, and shift_id
        // fields are renamed to employee_shift_id. PaymentMethod rows are also rebuilt under a new
        // primary-key value. The schema edits come before the transforms that read the renamed and
        // added fields.
        if(oldVersion == 14){
            // OrderPaymentMethod has no primary key; its rows are tied to an order only through
            // order_id and the Order.payment_methods list.
            RealmObjectSchema orderPaymentMethodSchema = schema.create("OrderPaymentMethod");
            orderPaymentMethodSchema.addField("payment_method_id", Long.class, FieldAttribute.INDEXED)
                    .addField("employee_shift_id", Long.class, FieldAttribute.INDEXED)
                    .addField("order_id", Long.class, FieldAttribute.INDEXED)
                    .addField("slug", String.class)
                    .addField("name", String.class)
                    .addField("amount", Float.class)
                    .addField("updated_at", Date.class);


            RealmObjectSchema orderRefundSchema = schema.get("OrderRefund");
            // updated_at is removed and re-added rather than kept, so every refund's old timestamp
            // is discarded. The Order transform below stamps the current time only on refunds it
            // links to an order; the rest stay null.
            orderRefundSchema.addField("tax", Float.class)
                    .removeField("employee_id")
                    .removeField("updated_at")
                    .addField("updated_at", Date.class)
                    .renameField("shift_id", "employee_shift_id");

            RealmObjectSchema orderSchema = schema.get("Order");
            // refund is a single link to OrderRefund here; step 27 later turns it into the refunds
            // list. payment_method_slug is removed, but payment_method_id is not, because the
            // transform below reads it.
            orderSchema.addRealmObjectField("refund", orderRefundSchema)
                    .renameField("shift_id", "employee_shift_id")
                    .addRealmListField("payment_methods", orderPaymentMethodSchema)
                    .removeField("payment_method_slug");
            // Runs once per order, and only orders with a non-null payment_method_id are touched.
            // Each such order gets at most one OrderPaymentMethod and, if an OrderRefund carries
            // its id, a link to that refund. Orders without payment_method_id get neither, even
            // when a refund exists for them.
            orderSchema.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject order) {
                    if(!order.isNull("payment_method_id") ){
                        // This lookup still uses the PaymentMethod payment_method_id field. The
                        // transform therefore has to run before the PaymentMethod rebuild further
                        // down removes that field.
                        DynamicRealmObject pm = realm.where("PaymentMethod").equalTo("payment_method_id", order.getLong("payment_method_id")).findFirst();
                        if(pm != null){
                            // The new row takes the order's renamed employee_shift_id and its
                            // whole total_price as amount, so the full total is booked to the one
                            // method.
                            DynamicRealmObject orderPaymentMethod = realm.createObject("OrderPaymentMethod");
                            orderPaymentMethod.set("payment_method_id", pm.getLong("payment_method_id"));
                            orderPaymentMethod.set("employee_shift_id", order.getLong("employee_shift_id"));
                            orderPaymentMethod.set("order_id", order.getLong("id"));
                            orderPaymentMethod.set("slug", pm.getString("slug"));
                            orderPaymentMethod.set("name", pm.getString("name"));
                            orderPaymentMethod.set("amount", order.getFloat("total_price"));
                            orderPaymentMethod.set("updated_at", new Date());
                            // Adding to payment_methods links the row to the order; the row itself
                            // already exists in the OrderPaymentMethod table.
                            order.getList("payment_methods").add(orderPaymentMethod);
                        }

                        // findFirst picks a single refund when several share the order_id; any
                        // others stay unlinked.
                        DynamicRealmObject refund = realm.where("OrderRefund").equalTo("order_id", order.getLong("id")).findFirst();
                        if(refund != null){
                            // tax becomes the sum of refunded_tax over the JSON array in the
                            // refund's taxes text. For example,
                            // [{"refunded_tax":"1.5"},{"refunded_tax":"2.25"}] gives 3.75. A null
                            // or empty string gives an empty array and 0.
                            float refundedTax = 0.0f;
                            String taxesString = refund.getString("taxes");
                            try {
                                JSONArray taxes = taxesString != null && !taxesString.isEmpty() ?
                                        new JSONArray(taxesString) : new JSONArray();
                                for (int j = 0; j < taxes.length(); j++) {
                                    JSONObject tax = taxes.getJSONObject(j);
                                    // A missing key, bad JSON or non-numeric text jumps to the
                                    // catch, which keeps the sum built so far. So a 1.5 followed
                                    // by a bad entry stores 1.5.
                                    float refundedTaxValue = Float.parseFloat(tax.getString("refunded_tax"));
                                    refundedTax += refundedTaxValue;
                                }
                            } catch (JSONException | NumberFormatException e) {e.printStackTrace();}
                            // Sets tax and a fresh updated_at, then points the order's refund link
                            // at this refund.
                            refund.set("tax", refundedTax);
                            refund.set("updated_at", new Date());
                            order.set("refund", refund);
                        }
                    }
                }
            });

            // KOTItem, like OrderItem below, renames shift_id to employee_shift_id, matching Order
            // and OrderRefund.
            schema.get("KOTItem").renameField("shift_id", "employee_shift_id");



            // Credit loses employee_id; Discount loses is_coupon_required and its coupons list,
            // while the Coupon class itself is kept.
            schema.get("Credit").removeField("employee_id");
            schema.get("Discount").removeField("is_coupon_required").removeField("coupons");
            schema.get("OrderItem").renameField("shift_id", "employee_shift_id");
            // Each existing PaymentMethod row is replaced by a new one whose primary-key value is
            // the old payment_method_id. The transform copies device_id, slug, name, position,
            // is_active and updated_at, then deletes the old row; payment_method_id is removed
            // afterwards. The new key value must not already belong to another row, or
            // createObject fails on the primary-key constraint.
            schema.get("PaymentMethod").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    DynamicRealmObject newMethod = realm.createObject("PaymentMethod", obj.getLong("payment_method_id"));
                    newMethod.set("device_id", obj.getLong("device_id"));
                    newMethod.set("slug", obj.getString("slug"));
                    newMethod.set("name", obj.getString("name"));
                    // position is copied only when set, because getLong returns a primitive long;
                    // otherwise the new row keeps its default.
                    if(!obj.isNull("position"))
                        newMethod.set("position", obj.getLong("position"));
                    newMethod.set("is_active", obj.getBoolean("is_active"));
                    newMethod.set("updated_at", obj.getDate("updated_at"));
                    obj.deleteFromRealm();
                }
            }).removeField("payment_method_id");
            oldVersion++;
        }

        // Step 15 to 16 rewrites each customer's address JSON into one fixed shape with the keys
        // line, area, city, state, country, zip, landmark, annotation and coordinates. It also
        // replaces the is_veg flag on variations with a food_type string.
        if(oldVersion == 15){
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema.transform(customer -> {
                // The target object is built with defaults first: empty strings, zip 0 and an
                // empty coordinates array. Every customer therefore ends up with all nine keys,
                // even when the old address cannot be read.
                JSONObject updatedAddress = new JSONObject();
                try {
                    updatedAddress.put("line", "");
                    updatedAddress.put("area", "");
                    updatedAddress.put("city", "");
                    updatedAddress.put("state", "");
                    updatedAddress.put("country", "");
                    try {
                        updatedAddress.put("zip", 0);
                        updatedAddress.put("landmark", "");
                        updatedAddress.put("annotation", "");
                        updatedAddress.put("coordinates", new JSONArray());
                    } catch (Exception ignore){}
                } catch (Exception ignore){}
                try {
                    // A null or non-JSON address throws here, the outer catch logs it, and the
                    // customer is saved with the defaults only.
                    JSONObject address = new JSONObject(customer.getString("address"));
                    // Older keys are read first and newer keys after them, with residence last, so
                    // a later key wins. An address with pin "111" and zip "222" ends with zip 222.
                    if(address.has("pin") && !address.isNull("pin") && !address.getString("pin").isEmpty())
                        updatedAddress.put("zip", Long.parseLong(address.getString("pin")));
                    if(address.has("city") && !address.isNull("city") && !address.getString("city").isEmpty())
                        updatedAddress.put("city", address.getString("city"));
                    // line joins line_1 and line_2 with a comma and space: "A" and "B" give "A,
                    // B", and only "B" gives "B". The builder is stored as is and is written out
                    // as its text when the object is serialised.
                    StringBuilder lineBuilder = new StringBuilder("");
                    if(address.has("line_1") && !address.isNull("line_1") && !address.getString("line_1").isEmpty())
                        lineBuilder.append(address.getString("line_1"));
                    if(address.has("line_2") && !address.isNull("line_2") && !address.getString("line_2").isEmpty()) {
                        if(lineBuilder.length() > 0)
                           lineBuilder.append(", ");
                        lineBuilder.append(address.getString("line_2"));
                    }
                    updatedAddress.put("line", lineBuilder);
                    if(address.has("sub_locality") && !address.isNull("sub_locality") && !address.getString("sub_locality").isEmpty())
                        updatedAddress.put("area", address.getString("sub_locality"));
                    // coordinates are taken only when latitude and longitude are both present and
                    // greater than zero, giving [latitude, longitude], e.g. [12.9, 77.5]. A zero
                    // or negative value in either leaves the empty default.
                    if(address.has("latitude") &&
                            !address.isNull("latitude") && address.getDouble("latitude") > 0 &&
                            address.has("longitude") &&
                            !address.isNull("longitude") && address.getDouble("longitude") > 0)
                    {
                        JSONArray coordinates = new JSONArray();
                        coordinates.put(address.getDouble("latitude"));
                        coordinates.put(address.getDouble("longitude"));
                        updatedAddress.put("coordinates", coordinates);
                    }
                    if(address.has("landmark") && !address.isNull("landmark") && !address.getString("landmark").isEmpty())
                        updatedAddress.put("landmark", address.getString("landmark"));
                    // Unlike pin, zip has no empty-string check, so an empty zip fails parseLong
                    // and ends the copying at the outer catch.
                    if(address.has("zip") && !address.isNull("zip"))
                        updatedAddress.put("zip", Long.parseLong(address.getString("zip")));
                    // area, line and state are copied even when empty, overriding values set
                    // above; only a JSON null is skipped.
                    if(address.has("area") && !address.isNull("area"))
                        updatedAddress.put("area", address.getString("area"));
                    if(address.has("line") && !address.isNull("line"))
                        updatedAddress.put("line", address.getString("line"));
                    if(address.has("state") && !address.isNull("state"))
                        updatedAddress.put("state", address.getString("state"));
                    if(address.has("country") && !address.isNull("country") && !address.getString("country").isEmpty())
                        updatedAddress.put("country", address.getString("country"));
                    if(address.has("annotation") && !address.isNull("annotation") && !address.getString("annotation").isEmpty())
                        updatedAddress.put("annotation", address.getString("annotation"));
                    if(address.has("coordinates") && !address.isNull("coordinates"))
                        updatedAddress.put("coordinates", address.getJSONArray("coordinates"));
                    // residence has its own try, so a failure inside it, such as a non-numeric
                    // postal_code, keeps everything set before it. region maps to state and
                    // postal_code to zip.
                    if(address.has("residence")) {
                        try{
                            JSONObject residence = address.getJSONObject("residence");
                            if(residence.has("city") && !residence.isNull("city") && !residence.getString("city").isEmpty())
                                updatedAddress.put("city", residence.getString("city"));
                            if(residence.has("region") && !residence.isNull("region") && !residence.getString("region").isEmpty())
                                updatedAddress.put("state", residence.getString("region"));
                            if(residence.has("postal_code") && !residence.isNull("postal_code") && !residence.getString("postal_code").isEmpty())
                                updatedAddress.put("zip", Long.parseLong(residence.getString("postal_code")));
                            StringBuilder line = new StringBuilder("");
                            if(residence.has("address_line1") && !residence.isNull("address_line1") && !residence.getString("address_line1").isEmpty())
                                line.append(residence.getString("address_line1"));
                            if(residence.has("address_line2") && !residence.isNull("address_line2") && !residence.getString("address_line2").isEmpty()) {
                                if(line.length() > 0)
                                    line.append(", ");
                                line.append(residence.getString("address_line2"));
                            }
                            // Once reached, line is always replaced by the residence lines. A
                            // residence without address_line1 or address_line2 therefore sets line
                            // to an empty string.
                            updatedAddress.put("line", line);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Runs whether or not parsing failed, so every customer's address is rewritten in
                // the new shape.
                customer.set("address", updatedAddress.toString());
            });

            RealmObjectSchema itemVariationSchema = schema.get("ItemVariation");
            // food_type is derived from is_veg: true gives "veg" and false gives "nveg". is_veg is
            // removed only after this transform, since the transform reads it.
            itemVariationSchema.addField("food_type", String.class, FieldAttribute.INDEXED)
                    .transform(realmObject -> realmObject.set("food_type", realmObject.getBoolean("is_veg") ? "veg" : "nveg"));
            itemVariationSchema.removeField("is_veg");
            oldVersion++;
        }

        // Step 16 to 17 stamps one merchant_id, taken from the LocalStorage entry with key
        // "merchant", onto every row of each listed class. When that entry is absent or cannot be
        // parsed, every row gets 0.
        if(oldVersion == 16) {
            // Fetch merchant_id from LocalStorage
            DynamicRealmObject merchantLocalStorage = realm.where("LocalStorage").equalTo("key", "merchant").findFirst();
            Long merchantId = 0L;
            if (merchantLocalStorage != null) {
                try {
                    // value holds the merchant as JSON text, and its id is read as a long, so
                    // {"id":42} gives 42. A null value, bad JSON or a missing id is logged and
                    // leaves 0.
                    JSONObject merchant = new JSONObject(merchantLocalStorage.get("value").toString());
                    merchantId = merchant.getLong("id");
                } catch (Exception e) {
                    Log.e("Migration", "Exception: " + e);
                }
            }
            // Lambdas can only capture effectively final locals, and merchantId is reassigned
            // above, hence this final copy.
            Long finalMerchantId = merchantId;

            // Update Employee Schema
            RealmObjectSchema employeeSchema = schema.get("Employee");
            // Some classes get merchant_id as REQUIRED (non-null) and others as nullable. Each
            // transform writes the same value, so every existing row ends up with it either way.
            employeeSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            employeeSchema.transform(employee -> employee.set("merchant_id", finalMerchantId));

            // Update Device Schema
            RealmObjectSchema deviceSchema = schema.get("Device");
            deviceSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            deviceSchema.transform(device -> device.set("merchant_id", finalMerchantId));

            // Update Floor Schema
            RealmObjectSchema floorSchema = schema.get("Floor");
            floorSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            floorSchema.transform(floor -> floor.set("merchant_id", finalMerchantId));

            // Update Table Schema
            RealmObjectSchema tableSchema = schema.get("Table");
            tableSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            tableSchema.transform(table -> table.set("merchant_id", finalMerchantId));

            // Update Customer Schema
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            customerSchema.transform(customer -> customer.set("merchant_id", finalMerchantId));

            // Update Category Schema
            RealmObjectSchema categorySchema = schema.get("Category");
            categorySchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            categorySchema.transform(category -> category.set("merchant_id", finalMerchantId));

            // Update Tax Schema
            RealmObjectSchema taxSchema = schema.get("Tax");
            taxSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            taxSchema.transform(tax -> tax.set("merchant_id", finalMerchantId));

            // Update Discount Schema
            RealmObjectSchema discountSchema = schema.get("Discount");
            discountSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            discountSchema.transform(discount -> discount.set("merchant_id", finalMerchantId));

            // Update PriceCategory Schema
            RealmObjectSchema priceCategorySchema = schema.get("PriceCategory");
            priceCategorySchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            priceCategorySchema.transform(priceCategory -> priceCategory.set("merchant_id", finalMerchantId));

            // Update Item Schema
            RealmObjectSchema itemSchema = schema.get("Item");
            itemSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            itemSchema.transform(item -> item.set("merchant_id", finalMerchantId));

            // Update ItemVariation Schema
            RealmObjectSchema itemVariationSchema = schema.get("ItemVariation");
            itemVariationSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            itemVariationSchema.transform(itemVariation -> itemVariation.set("merchant_id", finalMerchantId));

            // Update ItemVariationGroup Schema
            RealmObjectSchema itemVariationGroupSchema = schema.get("ItemVariationGroup");
            itemVariationGroupSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            itemVariationGroupSchema.transform(itemVariationGroup -> itemVariationGroup.set("merchant_id", finalMerchantId));

            // Update PaymentMethod Schema
            RealmObjectSchema paymentMethodSchema = schema.get("PaymentMethod");
            paymentMethodSchema.addField("merchant_id", Long.class, FieldAttribute.INDEXED);
            paymentMethodSchema.transform(paymentMethod -> paymentMethod.set("merchant_id", finalMerchantId));

            // Update EmployeeShift Schema
            RealmObjectSchema employeeShiftSchema = schema.get("EmployeeShift");
            employeeShiftSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            employeeShiftSchema.transform(employeeShift -> employeeShift.set("merchant_id", finalMerchantId));

            // Update CashDrawerShift Schema
            RealmObjectSchema cashDrawerShiftSchema = schema.get("CashDrawerShift");
            cashDrawerShiftSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            cashDrawerShiftSchema.transform(cashDrawerShift -> cashDrawerShift.set("merchant_id", finalMerchantId));

            // Update CashDrawerShiftEvent Schema
            RealmObjectSchema cashDrawerShiftEventSchema = schema.get("CashDrawerShiftEvent");
            cashDrawerShiftEventSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            cashDrawerShiftEventSchema.transform(cashDrawerShiftEvent -> cashDrawerShiftEvent.set("merchant_id", finalMerchantId));

            // Update Order Schema
            RealmObjectSchema orderSchema = schema.get("Order");
            orderSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            orderSchema.transform(order -> order.set("merchant_id", finalMerchantId));

            // Update OrderItem Schema
            RealmObjectSchema orderItemSchema = schema.get("OrderItem");
            orderItemSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            orderItemSchema.transform(orderItem -> orderItem.set("merchant_id", finalMerchantId));

            // Update OrderRefund Schema
            RealmObjectSchema orderRefundSchema = schema.get("OrderRefund");
            orderRefundSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            orderRefundSchema.transform(orderRefund -> orderRefund.set("merchant_id", finalMerchantId));

            // Update Credit Schema
            RealmObjectSchema creditSchema = schema.get("Credit");
            creditSchema.addField("merchant_id", Long.class, FieldAttribute.REQUIRED, FieldAttribute.INDEXED);
            creditSchema.transform(credit -> credit.set("merchant_id", finalMerchantId));

            oldVersion++;
        }

        // Step 17 to 18: entity is added to discounts with no default, so existing rows hold null.
        if(oldVersion == 17){
            RealmObjectSchema discountSchema = schema.get("Discount");
            discountSchema.addField("entity",String.class);
            oldVersion++;
        }

        // Step 18 to 19 adds is_active indexes to many classes, renames Category.itemCount to
        // item_count, and gives KOTItem a notes field.
        if(oldVersion == 18){
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema.addIndex("is_active");

            RealmObjectSchema employeeSchema = schema.get("Employee");
            employeeSchema.addIndex("is_active");

            RealmObjectSchema deviceSchema = schema.get("Device");
            deviceSchema.addIndex("is_active");

            RealmObjectSchema categorySchema = schema.get("Category");
            // The index is put on itemCount before the field is renamed to item_count; the rename
            // keeps the stored counts.
            categorySchema.addIndex("itemCount");
            categorySchema.renameField("itemCount", "item_count");
            // Category gains is_active and is_available, both set to true on existing rows;
            // setBoolean fits because both fields are Boolean.
            categorySchema.addField("is_active", Boolean.class,FieldAttribute.INDEXED);
            categorySchema.addField("is_available", Boolean.class, FieldAttribute.INDEXED);
            categorySchema.transform(obj -> {
                obj.setBoolean("is_active" , true);
                obj.setBoolean("is_available" , true);
            });

            RealmObjectSchema discountSchema = schema.get("Discount");
            discountSchema.addIndex("is_active");

            RealmObjectSchema  pcSchema = schema.get("PriceCategory");
            pcSchema.addIndex( "is_active");

            RealmObjectSchema itemVariationSchema = schema.get("ItemVariation");
            itemVariationSchema.addIndex("is_active");

            RealmObjectSchema itemSchema = schema.get("Item");
            itemSchema.addIndex("is_active");

            RealmObjectSchema variationGroupSchema = schema.get("ItemVariationGroup");
            variationGroupSchema.addIndex("is_active");

            RealmObjectSchema paymentMethodSchema = schema.get("PaymentMethod");
            paymentMethodSchema.addIndex("is_active");

            RealmObjectSchema kotItemSchema = schema.get("KOTItem");
            // notes is plain text and starts null on existing KOT items.
            kotItemSchema.addField("notes",String.class);
            oldVersion++;
        }

        // Step 19 to 20 indexes customer code, adds an indexed receipt_code to cash drawer events,
        // and adds a nullable tip to orders.
        if(oldVersion == 19){
            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema.addIndex("code");

            RealmObjectSchema cashDrawerShiftEventSchema = schema.get("CashDrawerShiftEvent");
            cashDrawerShiftEventSchema.addField("receipt_code", String.class, FieldAttribute.INDEXED);

            RealmObjectSchema orderSchema = schema.get("Order");
            orderSchema.addField("tip", Double.class);
            oldVersion++;
        }

        // Step 20 to 21 adds an indexed barcode to batches.
        if(oldVersion == 20){
            RealmObjectSchema schemaObj = schema.get("Batch");
            schemaObj.addField("barcode", String.class, FieldAttribute.INDEXED);
            oldVersion++;
        }

        // Step 21 to 22 creates the Charge class, held here in a variable named orderSchema. It
        // also adds gender and dob strings to customers and defaults is_required to false on
        // variation groups.
        if(oldVersion == 21){
            RealmObjectSchema orderSchema = schema.create("Charge");
            orderSchema.addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("device_id", Long.class, FieldAttribute.INDEXED)
                    .addField("merchant_id", Long.class, FieldAttribute.INDEXED)
                    .addField("name", String.class)
                    .addField("category", String.class)
                    .addField("type", String.class)
                    .addField("value", Double.class)
                    .addField("applicable_on", String.class)
                    .addField("conditions", String.class)
                    .addField("is_active", Boolean.class, FieldAttribute.INDEXED)
                    .addField("updated_at", Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("is_active", false);
                        }
                    });

            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema.addField("gender", String.class)
                    .addField("dob", String.class);

            RealmObjectSchema itemVariationGroupSchema = schema.get("ItemVariationGroup");
            itemVariationGroupSchema.addField("is_required", Boolean.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setBoolean("is_required", false);
                        }
                    });
            oldVersion++;
        }

        // Step 22 to 23 links each table to a PriceCategory; the link starts as null.
        if(oldVersion == 22){
            RealmObjectSchema pcSchema = schema.get("PriceCategory");

            RealmObjectSchema tableSchema = schema.get("Table");
            tableSchema.addRealmObjectField("price_category", pcSchema)
                    .transform(realmObject -> realmObject.set("price_category", null));
            oldVersion++;
        }
        // Step 23 to 24 turns Order.created_at from text into a Date. The value is parsed into a
        // temporary new_created_at, the old text field is removed, and the new field takes the old
        // name, so these three calls must keep this order.
        if(oldVersion == 23){
            RealmObjectSchema orderSchema = schema.get("Order");
            // Text is read as "yyyy-MM-dd HH:mm:ss" in GMT with a US locale, so the parsed instant
            // does not depend on the device's zone or language. One formatter is reused for every
            // order.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            orderSchema.addField("new_created_at", Date.class, FieldAttribute.REQUIRED)
                    .transform(realmObject -> {
                        try {
                            // A null or differently formatted created_at throws; the error is
                            // logged, and that order keeps whatever value new_created_at already
                            // held.
                            realmObject.setDate("new_created_at", dateFormatter.parse(realmObject.getString("created_at")));
                        } catch (Exception e){
                            Log.e("Migration", "date error");
                            e.printStackTrace();
                        }
                    })
                    .removeField("created_at")
                    .renameField("new_created_at", "created_at");
            oldVersion++;
        }

        // Step 24 to 25 adds max_discount_value, set to 0.0 on every existing discount.
        if(oldVersion == 24){
            RealmObjectSchema discountSchema = schema.get("Discount");
            discountSchema.addField("max_discount_value", Float.class)
                    .transform(realmObject -> {
                        try {
                            realmObject.setFloat("max_discount_value", 0.0f);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    });
            oldVersion++;
        }

        // Step 25 to 26 creates CustomerGroup and adds a customer_group link to customers, null on
        // existing ones.
        if(oldVersion == 25){
            RealmObjectSchema customerGroupSchema = schema.create("CustomerGroup");
            customerGroupSchema
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("merchant_id", Long.class, FieldAttribute.INDEXED)
                    .addField("device_id", Long.class, FieldAttribute.INDEXED)
                    .addField("description", String.class)
                    .addField("slug", String.class)
                    .addField("is_active", Boolean.class, FieldAttribute.INDEXED)
                    .addField("updated_at", Date.class);

            RealmObjectSchema customerSchema = schema.get("Customer");
            customerSchema.addRealmObjectField("customer_group", customerGroupSchema);

            oldVersion++;
        }

        // Step 26 to 27 adds passkey, layout, date and time window, image url and
        // price_category_id fields, and replaces PriceCategory.config with type.
        if(oldVersion == 26){
            RealmObjectSchema employeeSchema = schema.get("Employee");
            employeeSchema.addField("passkey", Integer.class);

            RealmObjectSchema floorSchema = schema.get("Floor");
            floorSchema.addField("layout", String.class);

            RealmObjectSchema tableSchema = schema.get("Table");
            tableSchema.addField("layout", String.class);

            RealmObjectSchema priceCategorySchema = schema.get("PriceCategory");
            priceCategorySchema.addField("start_date", String.class)
                    .addField("start_time", String.class)
                    .addField("end_date", String.class)
                    .addField("end_time", String.class)
                    .addField("type", String.class, FieldAttribute.INDEXED)
                    .transform(realmObject -> {
                        // config "global" maps to type "base" and any other value to "item". A
                        // null config throws, is logged and leaves type null. config is removed
                        // only after this transform has read it.
                        try {
                            String config = realmObject.getString("config");
                            realmObject.setString("type", config.equals("global") ? "base" : "item");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    })
                    .removeField("config");

            RealmObjectSchema itemSchema = schema.get("Item");
            itemSchema.addField("img_url", String.class);

            RealmObjectSchema itemVariationSchema = schema.get("ItemVariation");
            itemVariationSchema.addField("img_url", String.class);

            RealmObjectSchema orderItemSchema = schema.get("OrderItem");
            orderItemSchema.addField("price_category_id", Integer.class);
            oldVersion++;
        }

        // Step 27 to 28 turns Order's single refund link into a refunds list and gives
        // OrderRefundItem a new Long primary key id. It also adds locations and a tax list to
        // charges, and custom_attributes to items and categories.
        if(oldVersion == 27){
            RealmObjectSchema orderSchema = schema.get("Order");
            RealmObjectSchema orderRefundSchema = schema.get("OrderRefund");
            // The list is built under the temporary name new_refund, then refund is removed and
            // the list is renamed to refunds. An order with a refund ends with a one-element list,
            // and one without gets an empty list.
            orderSchema.addRealmListField("new_refund", orderRefundSchema)
                    .transform(realmObject -> {
                        try {
                            DynamicRealmObject refund = (DynamicRealmObject) realmObject.get("refund");
                            // The unmanaged RealmList only carries the existing refund row;
                            // setList links that row into the order's new list.
                            RealmList<DynamicRealmObject> refunds = new RealmList<>();
                            if (refund != null) {
                                refunds.add(refund);
                                realmObject.setList("new_refund", refunds);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    })
                    .removeField("refund")
                    .renameField("new_refund", "refunds");

            RealmObjectSchema orderRefundItemSchema = schema.get("OrderRefundItem");
            // The current primary key is dropped first, because id can only become the key after
            // the transform has made its values unique.
            orderRefundItemSchema.removePrimaryKey();
            // Declared outside the lambda so that the ids already used persist across every row's
            // callback.
            Set<Long> refundItemIds = new HashSet<>();
            orderRefundItemSchema
                    .addField("id", Long.class)
                    .transform(realmObject -> {
                        try {
                            String code = realmObject.getString("item_code");
                            // The id is the last ten characters of item_code, parsed as a number.
                            // For example, "ITEM0000012345" gives 12345. A shorter or non-numeric
                            // code is caught.
                            realmObject.setLong("id", Long.parseLong(code.substring(code.length()-10) +""));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        // A row left without an id, or with one taken already, gets the next
                        // unused negative id, so the primary key can be added.
                        if (realmObject.isNull("id") || !refundItemIds.add(realmObject.getLong("id"))) {
                            // For example, if item codes parse to 12345, 12345 and an unreadable
                            // value, the rows get 12345, -1 and -2.
                            long id = -1;
                            while (!refundItemIds.add(id)) {
                                id--;
                            }
                            realmObject.setLong("id", id);
                        }
                    })
                    .addPrimaryKey("id");

            // Each existing charge gets an empty locations string and an empty list of Tax links;
            // the two transforms run in turn, each over every charge.
            RealmObjectSchema chargeSchema = schema.get("Charge");
            chargeSchema.addField("locations", String.class)
                    .transform(realmObject -> {
                        realmObject.setString("locations", "");
                    })
                    .addRealmListField("tax", schema.get("Tax"))
                    .transform(realmObject -> {
                        realmObject.setList("tax", new RealmList<>());
                    });

            // Items and categories gain custom_attributes, null on existing rows.
            RealmObjectSchema itemSchema = schema.get("Item");
            itemSchema.addField("custom_attributes", String.class);

            RealmObjectSchema categorySchema = schema.get("Category");
            categorySchema.addField("custom_attributes", String.class);
        }
    }

    /**
     * Writes the value "true" into the LocalStorage row whose primary key is "migrationSync",
     * creating the row when it is absent.
     */
    private void setMigrationSync(DynamicRealm realm){
        try {
            realm.createObject("LocalStorage", "migrationSync").setString("value", "true");
        } catch (RealmPrimaryKeyConstraintException e) {
            e.printStackTrace();
            DynamicRealmObject object = realm.where("LocalStorage").equalTo("key", "migrationSync").findFirst();
            object.setString("value", "true");
        }
    }
}
