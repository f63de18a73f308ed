/*
 * Holds one page of item records: four int counters about the listing and a data list of DataBean
 * entries. Each DataBean carries the same descriptive, price and count fields as a product record,
 * minus the activity fields and content_images. Each DataBean may also hold several
 * ScoreGoodsSkuPriceBean rows. All getters and setters are plain field reads and writes that
 * neither validate nor copy. Unset lists stay null and unset counters stay 0.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

public class ShopBean {

    /**
     * The four counters are independent values. Nothing derives last_page from total and per_page,
     * or checks that current_page lies within last_page.
     */
    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    /**
     * Nothing checks that the number of entries matches per_page, and the list is null until set.
     */
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item in the page, with the same field names and types as the top level of a product
     * record. The exceptions: params is untyped, there are no activity fields or content_images,
     * and the extra score_goods_sku_price list is added.
     */
    public static class DataBean {

        public int id;
        public int supplier_id;
        /**
         * These id fields are single strings, so splitting them into separate ids is left to the
         * caller.
         */
        public String category_ids;
        public String service_ids;
        public String dispatch_type;
        public String dispatch_ids;
        public String type;
        public String title;
        public String subtitle;
        public String image;
        public String content;
        /**
         * Prices are text, so they must be parsed before any arithmetic or numeric comparison.
         */
        public String price;
        public String purchase_price;
        public String original_price;
        /**
         * The counters default to 0 when never set, so a missing value reads the same as zero.
         */
        public int likes;
        public int views;
        public int show_sales;
        public int is_sku;
        public int stock;
        public int sales;
        public int weigh;
        public int sales_model;
        /**
         * deletetime is an Object, so any value is accepted and its type must be checked before
         * use.
         */
        public Object deletetime;
        public List<String> images;
        public List<String> dispatch_type_arr;
        /**
         * The element type is a wildcard, so elements read back only as Object and need a checked
         * cast.
         */
        public List<?> params;
        /**
         * Holds zero or more rows, and stays null until set.
         */
        public List<ScoreGoodsSkuPriceBean> score_goods_sku_price;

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

        public Object getDeletetime() {
            return deletetime;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getDispatch_type_arr() {
            return dispatch_type_arr;
        }

        /**
         * Through a List<?> reference, the compiler allows adding only null, so callers cannot
         * append elements via this getter's type.
         */
        public List<?> getParams() {
            return params;
        }

        public List<ScoreGoodsSkuPriceBean> getScore_goods_sku_price() {
            return score_goods_sku_price;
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

        public void setDeletetime(Object deletetime) {
            this.deletetime = deletetime;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setDispatch_type_arr(List<String> dispatch_type_arr) {
            this.dispatch_type_arr = dispatch_type_arr;
        }

        /**
         * Accepts a list of any element type, which is why reads through getParams lose the
         * element type.
         */
        public void setParams(List<?> params) {
            this.params = params;
        }

        public void setScore_goods_sku_price(List<ScoreGoodsSkuPriceBean> score_goods_sku_price) {
            this.score_goods_sku_price = score_goods_sku_price;
        }

        /**
         * Has the same eight fields as ItemGoodsSkuPriceBean in the product record, but it is a
         * distinct type. Moving data between the two means copying field by field.
         */
        public static class ScoreGoodsSkuPriceBean {

            public int id;
            public int goods_id;
            /**
             * Stored as an int, and nothing checks it against any row id.
             */
            public int sku_price_id;
            public String status;
            public int stock;
            /**
             * Price is text while score is an int, so the two need different handling by callers.
             */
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
