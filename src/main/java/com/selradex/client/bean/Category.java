/*
 * Models the category data returned by the server: a list of navigation entries, each with its own
 * list of sub-categories, plus a games record. parse unwraps it from a JSON envelope with Gson,
 * which fills fields by their exact names, so the nested static classes must keep their field
 * names in step with the JSON keys.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Category extends BaseBean {

    /**
     * Private with accessors, whereas games below is a public field read directly.
     */
    private List<NavigationEntity> navigation;
    public GameCategory games;


    /**
     * Returns the envelope's data, or null after printing the error when the JSON is malformed.
     */
    public static Category parse(String jsonstr){
        Category result = null;
        try {
            Type type = new TypeToken<HttpResult<Category>>() {}.getType();
            HttpResult<Category> httpResult = new Gson().fromJson(jsonstr,type);
            result = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setNavigation(List<NavigationEntity> navigation) {
        this.navigation = navigation;
    }

    public List<NavigationEntity> getNavigation() {
        return navigation;
    }

    public static class NavigationEntity {
        private String name;
        private String key;
        private String key_name;
        /**
         * Object because the JSON may carry any type here; Gson turns a number into a Double and a
         * string into a String.
         */
        private Object appId;
        private String icon;
        private int id;
        private int pid;
        /**
         * Children of this entry; the sub-category class has no list of its own, so the tree is
         * two levels deep.
         */
        private List<SubCateEntity> subCate;

        /**
         * Public and without accessors, unlike the other fields; Gson still fills it from the
         * app_name key.
         */
        public  String app_name;

        public void setName(String name) {
            this.name = name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public void setAppId(Object appId) {
            this.appId = appId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setSubCate(List<SubCateEntity> subCate) {
            this.subCate = subCate;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getKey_name() {
            return key_name;
        }

        public Object getAppId() {
            return appId;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public List<SubCateEntity> getSubCate() {
            return subCate;
        }

        /**
         * Has the same fields as its parent entry except the child list, plus a helper that builds
         * the icon's full image address.
         */
        public static class SubCateEntity {
            private String name;
            private String key;
            private String key_name;
            private Object appId;
            private String icon;
            private int id;
            private int pid;

            public void setName(String name) {
                this.name = name;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public void setAppId(Object appId) {
                this.appId = appId;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }

            public String getKey_name() {
                return key_name;
            }

            public Object getAppId() {
                return appId;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            /**
             * Appends icon straight onto a fixed category image path with no separator added, so
             * an icon of /a.png makes the result end in category/a.png.
             */
            public String getImageUrl() {
                return "http://www.itemmarket.example/static/img/category" + icon;
            }
        }
    }

    /**
     * The games record from the same response, holding an integer app id and its names.
     */
    public static class GameCategory {

        private int id;
        /**
         * Parsed as int, so a JSON value outside the int range, or one with a fraction, makes
         * parsing fail.
         */
        private int app_id;
        private String app_name;
        private String key_name;


        public void setId(int id) {
            this.id = id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public int getId() {
            return id;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getKey_name() {
            return key_name;
        }
    }

}
