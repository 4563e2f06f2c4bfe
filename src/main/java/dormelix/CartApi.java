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
        @JsonField("")
        public float weight = -1f;

        public void merge(CartState cartState, JSONObject jSONObject) {
            if (cartState.items != null) {
                this.items = cartState.items;
            }
            int i = cartState.quantity;
            if (i != Integer.MIN_VALUE) {
                this.quantity = i;
            }
            float f = cartState.discount;
            if (f != 0f) {
                this.discount = f;
            }
            // a given JSON object decides the selected flag; otherwise it is only ever switched on
            if (jSONObject != null) {
                try {
                    boolean z = jSONObject.getBoolean(StringDecoder.xorToString(new byte[0], ""));
                    if (z != this.selected) {
                        this.selected = z;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!this.selected && cartState.selected != this.selected) {
                this.selected = cartState.selected;
            }
            float f2 = cartState.weight;
            if (f2 >= 0f) {
                this.weight = f2;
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
