package com.ixvoria.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shape of backend-data.json, read with Gson. Objects that the stub changes at run time
 * (customers, product stock, orders) are kept in these classes; the rest is passed through as JSON.
 */
final class Seed {
    String supportPhone;
    String notExistMessage;
    String pendingMessage;
    String terms;
    String chatWelcome;
    JsonObject uiSetting;
    JsonObject version;
    List<Customer> customers = new ArrayList<>();
    List<String> pendingMobiles = new ArrayList<>();
    List<App> apps = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Discount> discounts = new ArrayList<>();
    List<Sort> sortOrders = new ArrayList<>();
    JsonElement cities;
    JsonObject registerLists;
    JsonObject randomText;
    String randomTextMessage;
    Delivery delivery;
    Home home;
    List<Order> orders = new ArrayList<>();

    static final class Customer {
        int customerId;
        String mobile;
        String customerName;
        String password;
        String image;
        int cityId;
        String cityName;
        String address;
        boolean status = true;
        List<Integer> favorites = new ArrayList<>();
    }

    static final class App {
        int id;
        boolean status;
        String closeMessage;
    }

    static final class Category {
        int id;
        int parentId;
        String name;
    }

    static final class Brand {
        int id;
        String name;
    }

    static final class Product {
        int id;
        String name;
        int categoryId;
        int brandId;
        long price;
        long userPrice;
        int stock;
        int minimum;
        int maximum;
        int increaseStep;
        String unit;
        int images;
    }

    static final class Discount {
        int id;
        int brandId;
        String title;
        String description;
        List<Integer> productIds = new ArrayList<>();
        List<Step> steps = new ArrayList<>();
    }

    static final class Step {
        int id;
        int step;
        int from;
        int to;
        String percent;
        String title;
        String bonus;
    }

    static final class Sort {
        int id;
        String title;
        String key;
    }

    static final class Delivery {
        int deliveryTimeId;
        String text;
        String description;
        int cost;
    }

    static final class Home {
        List<Banner> banners = new ArrayList<>();
        List<Action> actions = new ArrayList<>();
        String offerTitle;
        String deliveryText;
    }

    static final class Banner {
        String title;
        int categoryId;
    }

    static final class Action {
        String name;
        int action;
    }

    static final class Order {
        int id;
        int customerId;
        String date;
        int statusId;
        String statusTitle;
        boolean registerInVn;
        int deliveryCost;
        List<Line> lines = new ArrayList<>();
    }

    static final class Line {
        int productId;
        int qty;
        long price;
        long userPrice;
    }
}
