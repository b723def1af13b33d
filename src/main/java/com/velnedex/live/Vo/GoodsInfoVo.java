/*
 * Spec-selection data nested as items.specifications; each specification holds attribute_arr, the
 * values it may take. Every level has setters, so the structure can be built or replaced in code.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 规格选择的数据：items 下的每个规格带一组可选值
 */
public class GoodsInfoVo implements Serializable {
    private ItemsBean items;

    public ItemsBean getItems() {
        return items;
    }

    public void setItems(ItemsBean items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        private List<SpecificationsBean> specifications;

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public void setSpecifications(List<SpecificationsBean> specifications) {
            this.specifications = specifications;
        }

        public static class SpecificationsBean implements Serializable {
            /**
             * For example, a colour spec with attribute_arr ["red","blue"] offers two choices.
             */
            private List<String> attribute_arr;

            public List<String> getAttribute_arr() {
                return attribute_arr;
            }

            public void setAttribute_arr(List<String> attribute_arr) {
                this.attribute_arr = attribute_arr;
            }
        }
    }
}
