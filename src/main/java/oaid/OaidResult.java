/*
 * Holds a result code and message; code 0 with "NO ERROR" means success throughout this package.
 */
package oaid;

public class OaidResult {
    public int code;
    public String message;

    public OaidResult(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public int getCode() {
        return code;
    }

    public static class Builder {
        /**
         * These defaults mean a result built without setters reports -1 and the default message,
         * as fetchOaid returns when no code is set before its wait ends.
         */
        public int code = -1;
        public String message = "未知错误";

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public OaidResult build() {
            return new OaidResult(this);
        }
    }
}
