/*
 * Holds the details of one product as mutable public fields with accessors, plus a nested
 * SkuPriceBean for per-SKU price and stock rows. Lists such as images, params and sku_price are
 * stored and returned by reference, so callers share them with the bean. Prices stay strings and
 * several fields are typed Object. Nothing here validates, converts or links values, and unlike
 * PlaceOrderBean neither class implements Serializable.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * This class is not Serializable, so Java object serialization of an instance, or of anything
 * holding one, throws NotSerializableException.
 */
public class ProductDetailBean {

    public int id;
    public String title;
    public String subtitle;
    /**
     * category_ids, dispatch_ids and service_ids are single strings, so the reader must split any
     * list they encode; nothing here keeps dispatch_type consistent with dispatch_type_arr.
     */
    public String category_ids;
    public int supplier_id;
    public String type;
    /**
     * price, original_price and purchase_price are strings, so comparing or summing them needs
     * parsing, which fails on null or non-numeric text.
     */
    public String price;
    public String original_price;
    public String purchase_price;
    public int sales;
    /**
     * weigh, stock and the other int fields default to 0 when unset, which reads the same as an
     * explicit zero.
     */
    public int weigh;
    public int stock;
    public int views;
    public int show_sales;
    /**
     * is_sku is an int, not a boolean; nothing here limits it to particular values or ties it to
     * whether sku_price is empty.
     */
    public int is_sku;
    public int likes;
    public String image;
    public String content;
    public int sales_model;
    /**
     * deletetime, favorite, activity_type and activity are typed Object, so they take any value
     * and must be type-checked before casting.
     */
    public Object deletetime;
    public String dispatch_type;
    public String dispatch_ids;
    public String service_ids;
    public Object favorite;
    public String activity_discounts_types;
    public Object activity_type;
    public Object activity;
    /**
     * All list fields start as null, not empty, so code that iterates them must check for null
     * first.
     */
    public List<String> images;
    public List<String> content_images;
    /**
     * sku_price rows carry their own price and stock, separate from the product-level price and
     * stock fields.
     */
    public List<ParamsBean> params;
    public List<SkuPriceBean> sku_price;
    public List<String> dispatch_type_arr;

    public Object getActivity() {
        return activity;
    }

    public String getActivity_discounts_types() {
        return activity_discounts_types;
    }

    public Object getActivity_type() {
        return activity_type;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContent_images() {
        return content_images;
    }

    public Object getDeletetime() {
        return deletetime;
    }

    public String getDispatch_ids() {
        return dispatch_ids;
    }

    public String getDispatch_type() {
        return dispatch_type;
    }

    public List<String> getDispatch_type_arr() {
        return dispatch_type_arr;
    }

    public Object getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIs_sku() {
        return is_sku;
    }

    public int getLikes() {
        return likes;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public int getSales() {
        return sales;
    }

    public int getSales_model() {
        return sales_model;
    }

    public String getService_ids() {
        return service_ids;
    }

    public int getShow_sales() {
        return show_sales;
    }

    /**
     * Returns the stored list reference, so adding or removing rows through it changes this
     * product.
     */
    public List<SkuPriceBean> getSku_price() {
        return sku_price;
    }

    public int getStock() {
        return stock;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getViews() {
        return views;
    }

    public int getWeigh() {
        return weigh;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }

    public void setActivity_discounts_types(String activity_discounts_types) {
        this.activity_discounts_types = activity_discounts_types;
    }

    public void setActivity_type(Object activity_type) {
        this.activity_type = activity_type;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_images(List<String> content_images) {
        this.content_images = content_images;
    }

    public void setDeletetime(Object deletetime) {
        this.deletetime = deletetime;
    }

    public void setDispatch_ids(String dispatch_ids) {
        this.dispatch_ids = dispatch_ids;
    }

    public void setDispatch_type(String dispatch_type) {
        this.dispatch_type = dispatch_type;
    }

    public void setDispatch_type_arr(List<String> dispatch_type_arr) {
        this.dispatch_type_arr = dispatch_type_arr;
    }

    public void setFavorite(Object favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_sku(int is_sku) {
        this.is_sku = is_sku;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSales_model(int sales_model) {
        this.sales_model = sales_model;
    }

    public void setService_ids(String service_ids) {
        this.service_ids = service_ids;
    }

    public void setShow_sales(int show_sales) {
        this.show_sales = show_sales;
    }

    /**
     * Keeps the caller's list as it is, without copying, so later edits by the caller are visible
     * here.
     */
    public void setSku_price(List<SkuPriceBean> sku_price) {
        this.sku_price = sku_price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Sets only the product-level weigh; the per-SKU weigh in SkuPriceBean rows is left untouched.
     */
    public void setWeigh(int weigh) {
        this.weigh = weigh;
    }

    /**
     * A static nested class, so rows can be created on their own; its price and stock are separate
     * from the enclosing product's, and no code works out one from the other.
     */
    public static class SkuPriceBean {

        public int id;
        public int goods_id;
        /**
         * goods_sku_ids, stock_warning, goods_sku_text and image are Object-typed and accept any
         * value; callers must check the type before casting.
         */
        public Object goods_sku_ids;
        public String sn;
        public String price;
        public int stock;
        /**
         * weigh and weight are two different int fields with almost the same name; each getter and
         * setter touches only its own field.
         */
        public int weigh;
        /**
         * status is held as free text; no value is checked or restricted.
         */
        public String status;
        public int weight;
        public int sales;
        public Object stock_warning;
        public Object goods_sku_text;
        public Object image;
        /**
         * goods_sku_id_arr is a wildcard list, so its elements can only be read as Object, and its
         * setter accepts a list of any element type.
         */
        public List<?> goods_sku_id_arr;

        public int getGoods_id() {
            return goods_id;
        }

        public List<?> getGoods_sku_id_arr() {
            return goods_sku_id_arr;
        }

        public Object getGoods_sku_ids() {
            return goods_sku_ids;
        }

        public Object getGoods_sku_text() {
            return goods_sku_text;
        }

        public int getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getSales() {
            return sales;
        }

        public String getSn() {
            return sn;
        }

        public String getStatus() {
            return status;
        }

        public int getStock() {
            return stock;
        }

        public Object getStock_warning() {
            return stock_warning;
        }

        public int getWeigh() {
            return weigh;
        }

        public int getWeight() {
            return weight;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_sku_id_arr(List<?> goods_sku_id_arr) {
            this.goods_sku_id_arr = goods_sku_id_arr;
        }

        public void setGoods_sku_ids(Object goods_sku_ids) {
            this.goods_sku_ids = goods_sku_ids;
        }

        public void setGoods_sku_text(Object goods_sku_text) {
            this.goods_sku_text = goods_sku_text;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Any int is stored, negative values included; nothing here compares stock against sales
         * or stock_warning.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStock_warning(Object stock_warning) {
            this.stock_warning = stock_warning;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
