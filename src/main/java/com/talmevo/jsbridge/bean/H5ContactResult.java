package com.talmevo.jsbridge.bean;

import java.util.List;

/**
 * The answer to a contacts request: code 0 with the contacts, 1 when the permission is refused, 2 when
 * nothing was picked.
 */
public class H5ContactResult {
    private String responseID;
    private ResponseData responseData;

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        private int code;
        private String message;
        private List<Contact> contacts;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setContacts(List<Contact> contacts) {
            this.contacts = contacts;
        }

        public static class Contact {
            private final String name;
            private final String phone;

            public Contact(String name, String phone) {
                this.name = name;
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
