package app.common.core.model;

import app.model.OrderCreateModel;

/**
 * VipActivity's order creation: the same createOrder request and OrderCreateBean reply as
 * OrderCreateModel (ShopActivity), with sales_model 2 in the params instead of 4.
 */
public class CreateOrderModel extends OrderCreateModel {
}
