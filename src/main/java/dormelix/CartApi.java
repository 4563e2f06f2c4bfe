/*
 * Declares the JSON payload types that CartApi hands to the generic ApiResponse base, with fields
 * bound through JsonField annotations. A response wraps one CartState, which holds CartItem
 * entries. CartState.merge folds a newer state into an existing one, field by field, and treats
 * out-of-range values as "not sent". CartItem compares by id alone and checks expiry against the
 * clock from TimeManager.
 */
package dormelix;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import codec_fruits.StringDecoder;
import json_fruits.JsonField;
import net_fruits.ApiResponse;
import time_fruits.TimeManager;

public class CartApi extends ApiResponse<CartApi.CartResponse> {
    public static class CartResponse {
        @JsonField("")
        public CartState cart;
    }

    public static class CartState {
        @JsonField("")
        public List<CartItem> items;
        @JsonField("")
        public String cartId;
        @JsonField("")
        public int quantity = Integer.MIN_VALUE;
        @JsonField("")
        public float discount = 0f;
        @JsonField("")
        public boolean selected;
        /**
         * A negative weight marks it as absent, so merge can tell it from a real value.
         */
        @JsonField("")
        public float weight = -1f;

        /**
         * Each field is copied from cartState only when it differs from its sentinel. A null list,
         * a MIN_VALUE quantity, a zero discount or a negative weight keeps this object's value.
         * For example, with this.quantity 3 and an incoming MIN_VALUE, quantity stays 3. A zero
         * discount can never overwrite a non-zero one here.
         */
        public void merge(CartState cartState, JSONObject rawJson) {
            if (cartState.items != null) {
                this.items = cartState.items;
            }
            int quantity = cartState.quantity;
            if (quantity != Integer.MIN_VALUE) {
                this.quantity = quantity;
            }
            float discount = cartState.discount;
            if (discount != 0f) {
                this.discount = discount;
            }
            // a given JSON object decides the selected flag; otherwise it is only ever switched on
            if (rawJson != null) {
                // getBoolean throws JSONException when the decoded key is missing or not a
                // boolean. The exception is only printed, and selected keeps its value.
                try {
                    boolean selected = rawJson.getBoolean(StringDecoder.xorToString(new byte[0], ""));
                    if (selected != this.selected) {
                        this.selected = selected;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!this.selected && cartState.selected != this.selected) {
                this.selected = cartState.selected;
            }
            float weight = cartState.weight;
            if (weight >= 0f) {
                this.weight = weight;
            }
        }
    }

    public static class CartItem {
        @JsonField("")
        public String code;
        @JsonField("")
        public int count;
        @JsonField("")
        public int expiresIn;
        @JsonField("")
        public String id;
        @JsonField("")
        public String name;

        public boolean isValid() {
            // 0 means the item never expires; otherwise it is a time in seconds
            if (this.expiresIn == 0) {
                return true;
            }
            // The cast to long comes before the multiply, so large second counts don't overflow
            // int. For example, 1,700,000,000 times 1000 is 1.7e12 milliseconds, far past the int
            // range.
            return ((long) this.expiresIn) * 1000 > TimeManager.getInstance().currentTimeMillis();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Only id decides equality. TextUtils.equals treats two null ids as equal, so two
            // items without ids match. This matches hashCode, which gives 0 for a null id.
            return TextUtils.equals(((CartItem) obj).id, this.id);
        }

        @Override
        public int hashCode() {
            if (this.id != null) {
                return this.id.hashCode();
            }
            return 0;
        }
    }
}
