/*
 * Declares the JSON payload for CategoryApi: a list of categories, each with an id and a position.
 */
package dormelix;

import java.util.List;

import json_fruits.JsonField;
import net_fruits.ApiResponse;

public class CategoryApi extends ApiResponse<CategoryApi.CategoryGroup> {
    public static class CategoryGroup {
        @JsonField("")
        public List<Category> categories;
    }

    public static class Category {
        @JsonField("")
        public int id;
        @JsonField("")
        public int position;
    }
}
