/*
 * Holds one product record together with its per-variant price rows, as public fields that also
 * have plain getters and setters, so both routes reach the same storage. The top level carries the
 * descriptive, price and count values. The sku_price list holds one SkuPriceBean per entry, and
 * each of those may carry a single ItemGoodsSkuPriceBean. No method computes, validates or copies
 * anything: getters return the field itself and setters overwrite it. Fields never set stay null
 * for objects and 0 for ints.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

public class ProductSkuDetailBean {

    /**
     * Stored as an int, so an id outside the int range cannot be held here.
     */
    public int id;
    public int supplier_id;
    /**
     * The id fields here are single strings rather than lists, so any splitting into separate ids
     * is left to the caller.
     */
    public String category_ids;
    public String service_ids;
    /**
     * dispatch_type is a plain string while dispatch_type_arr further down is a list, and nothing
     * in this class keeps the two consistent.
     */
    public String dispatch_type;
    public String dispatch_ids;
    public String type;
    public String title;
    public String subtitle;
    public String image;
    public String content;
    /**
     * The prices are kept as text, so comparing them needs parsing first: as strings,
     * "10.00".compareTo("9.00") is negative because '1' sorts before '9'.
     */
    public String price;
    public String purchase_price;
    public String original_price;
    /**
     * These counters default to 0 when never set, so a missing value and a real zero look the same
     * to callers.
     */
    public int likes;
    public int views;
    public int show_sales;
    /**
     * is_sku is an int, not a boolean, and the setter accepts any int without checking it.
     */
    public int is_sku;
    /**
     * This stock value is separate from the stock on each SkuPriceBean row, and nothing here sums
     * the rows into it.
     */
    public int stock;
    public int sales;
    public int weigh;
    public int sales_model;
    /**
     * Typed as Object, so any value is accepted, and callers must check the runtime type before
     * casting or they risk a ClassCastException.
     */
    public Object activity_type;
    public Object activity;
    public Object deletetime;
    /**
     * The lists are null until set, and callers that iterate them must guard against that.
     */
    public List<String> images;
    public List<String> dispatch_type_arr;
    public List<String> content_images;
    public List<ParamsBean> params;
    /**
     * Holds one SkuPriceBean per variant row, in whatever order the list was given.
     */
    public List<SkuPriceBean> sku_price;

    public int getId() {
        return id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public String getService_ids() {
        return service_ids;
    }

    public String getDispatch_type() {
        return dispatch_type;
    }

    public String getDispatch_ids() {
        return dispatch_ids;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getLikes() {
        return likes;
    }

    public int getViews() {
        return views;
    }

    public int getShow_sales() {
        return show_sales;
    }

    public int getIs_sku() {
        return is_sku;
    }

    public int getStock() {
        return stock;
    }

    public int getSales() {
        return sales;
    }

    public int getWeigh() {
        return weigh;
    }

    public int getSales_model() {
        return sales_model;
    }

    public Object getActivity_type() {
        return activity_type;
    }

    public Object getActivity() {
        return activity;
    }

    public Object getDeletetime() {
        return deletetime;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean's contents.
     */
    public List<String> getImages() {
        return images;
    }

    public List<String> getDispatch_type_arr() {
        return dispatch_type_arr;
    }

    public List<String> getContent_images() {
        return content_images;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    /**
     * Returns null when sku_price was never set, and an empty list is also possible, so callers
     * need to check for both before reading the first row.
     */
    public List<SkuPriceBean> getSku_price() {
        return sku_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public void setService_ids(String service_ids) {
        this.service_ids = service_ids;
    }

    public void setDispatch_type(String dispatch_type) {
        this.dispatch_type = dispatch_type;
    }

    public void setDispatch_ids(String dispatch_ids) {
        this.dispatch_ids = dispatch_ids;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setShow_sales(int show_sales) {
        this.show_sales = show_sales;
    }

    public void setIs_sku(int is_sku) {
        this.is_sku = is_sku;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setWeigh(int weigh) {
        this.weigh = weigh;
    }

    public void setSales_model(int sales_model) {
        this.sales_model = sales_model;
    }

    public void setActivity_type(Object activity_type) {
        this.activity_type = activity_type;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }

    public void setDeletetime(Object deletetime) {
        this.deletetime = deletetime;
    }

    /**
     * Keeps the given reference without copying it, so later changes to the caller's list show
     * through getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setDispatch_type_arr(List<String> dispatch_type_arr) {
        this.dispatch_type_arr = dispatch_type_arr;
    }

    public void setContent_images(List<String> content_images) {
        this.content_images = content_images;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public void setSku_price(List<SkuPriceBean> sku_price) {
        this.sku_price = sku_price;
    }

    /**
     * One variant row with its own id and a goods_id. Nothing checks that goods_id matches the
     * enclosing record's id.
     */
    public static class SkuPriceBean {

        public int id;
        public int goods_id;
        public String sn;
        public String price;
        public int stock;
        public int sales;
        /**
         * Unlike the top-level image string, this image is an Object, so its content type is
         * unknown until checked at runtime.
         */
        public Object image;
        public String status;
        /**
         * stock_warning is never compared with stock here, and any such check is up to callers.
         */
        public int stock_warning;
        public int score;
        /**
         * weigh and weight are two distinct ints, each with its own getter and setter, so picking
         * the wrong accessor silently reads the other value.
         */
        public int weigh;
        public int weight;
        /**
         * Both sku fields are Objects, so their shape must be checked before casting.
         */
        public Object goods_sku_ids;
        public Object goods_sku_text;
        /**
         * price_text and price are independent strings, and setting one does not update the other.
         */
        public String price_text;
        /**
         * At most one nested record per row; it stays null when never set.
         */
        public ItemGoodsSkuPriceBean item_goods_sku_price;

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getSn() {
            return sn;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public int getSales() {
            return sales;
        }

        public Object getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public int getStock_warning() {
            return stock_warning;
        }

        public int getScore() {
            return score;
        }

        public int getWeigh() {
            return weigh;
        }

        public int getWeight() {
            return weight;
        }

        public Object getGoods_sku_ids() {
            return goods_sku_ids;
        }

        public Object getGoods_sku_text() {
            return goods_sku_text;
        }

        public String getPrice_text() {
            return price_text;
        }

        /**
         * Returns null when the nested record was never set.
         */
        public ItemGoodsSkuPriceBean getItem_goods_sku_price() {
            return item_goods_sku_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStock_warning(int stock_warning) {
            this.stock_warning = stock_warning;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setGoods_sku_ids(Object goods_sku_ids) {
            this.goods_sku_ids = goods_sku_ids;
        }

        public void setGoods_sku_text(Object goods_sku_text) {
            this.goods_sku_text = goods_sku_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public void setItem_goods_sku_price(ItemGoodsSkuPriceBean item_goods_sku_price) {
            this.item_goods_sku_price = item_goods_sku_price;
        }

        /**
         * Carries its own sku_price_id, status, stock, price, sales and score, which are separate
         * from the enclosing row's fields; nothing copies values between the two levels.
         */
        public static class ItemGoodsSkuPriceBean {

            public int id;
            public int goods_id;
            /**
             * Stored as an int with no check against the enclosing row's id.
             */
            public int sku_price_id;
            public String status;
            public int stock;
            public String price;
            public int sales;
            public int score;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getSku_price_id() {
                return sku_price_id;
            }

            public String getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }

            public String getPrice() {
                return price;
            }

            public int getSales() {
                return sales;
            }

            public int getScore() {
                return score;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setSku_price_id(int sku_price_id) {
                this.sku_price_id = sku_price_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
