/*
 * Holds every value the waiter templates can look up by field name, with no logic of its own. Most
 * fields are single strings, and list fields hold one map per row. Fields typed Object take
 * whatever structure a template walks, such as nested maps or lists.
 */
package com.torvatra.pos.waiter;

import java.util.ArrayList;
import java.util.Map;

public class ViewData {
    public  String selected_language;
    /**
     * A boxed Boolean may stay null, which a Mustache section treats as false; the primitive
     * disable below defaults to false.
     */
    public  Boolean hasCategories;
    public  boolean disable;
    /**
     * Order rows map strings to strings, while table rows can carry values of any type.
     */
    public  ArrayList<Map<String,String >> orders;
    public  ArrayList<Map<String,Object >> tables;
    public  ArrayList<Map<String,String>> employee_list;
    public  ArrayList<Map<String,String>> floors;
    public  String cancel;
    public  String close;
    public  String refresh;
    public  String date_time;
    public  String customer_title;
    public  String order_summary;
    public  String combo_items_title;
    public  String notes;
    public  String item;
    public  String price;
    public  String charges;
    public  String sub_total;
    public  String tip_title;
    public  String discount;
    public  String round_off;
    public  String total;
    public  String time;
    public  String print;
    public  String table;
    public  String update_order;
    public  String orders_title;
    public  String waiter;
    public  String bill_number_title;
    public  String save;
    public  String tax;
    public  String common_kitchen;
    public  String table_name;
    public  String new_order;
    public  String switch_employee;
    public  String customised;
    public  String status_accept;
    public  String status_new;
    public  String status_dispatched;
    public  String status_preparing;
    public  String status_ready;
    public  String status_cancelled;
    public  String print_order;
    public  String submit;
    public  String add;
    public  String kitchen_name;
    public  String clock_in_out;
    public  String with;
    public  String inputValidation;
    public  String group_by_order;
    public  String kot_status;
    public  String clear;
    public  String clockout;
    public  String employees;
    public  String add_notes;
    public  String add_order;
    public  String kitchens_title;
    public  String add_items;
    public  String customisable;
    public  String select_floor;
    public  String show_cancelled_items;
    /**
     * Object fields such as employee, settings and order accept any value, and Mustache resolves
     * dotted names inside them at render time.
     */
    public  Object employee;
    public  String category;
    public  String main_pos_not_started;
    public  String number;
    public  String back;
    public  Object locationId;
    public  String menu;
    public  Object settings;
    public  Object subscription;
    public  Object merchant;
    public  Object deviceId;
    public  Object categories;
    /**
     * kitchens lists every kitchen row, whereas kitchen holds a single row as one map.
     */
    public  ArrayList<Map<String,Object>> kitchens;
    public  Map<String,Object> kitchen;
    public  Object kitchenSettings;
    public  Object currentKitchenSettings;
    public  Object items;
    public  Object variation;
    public  Object selectedTables;
    public  ArrayList<Map<String,Object>> statusArr;
    public String change_language;
    public String select_language;
    public String select_price_category;
    public String price_category;
    public String search_item;
    /**
     * Stays null unless set, so templates see it as false until a caller assigns it.
     */
    public Boolean isNew;
    public Object order_id;
    public String select_category;
    public Object selectedPriceCategory;
    public String printer_ip_address;
    public Object order;
    public ArrayList<Map<String, String>> priceCategories;
    public  ArrayList<Map<String,Object>>  languages;
    public  Object discounts;
}
