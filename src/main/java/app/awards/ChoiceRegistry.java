/*
 * A static table from choice type to handler, filled once when the class loads: 2 for captain, 4
 * for contract length, and -1 and -2 for media.
 */
package app.awards;

import java.util.HashMap;
import java.util.Map;

public class ChoiceRegistry {
    public static Map<Integer, RadioChoiceHandler> handlers = new HashMap<>();//创建一个Handler的Map<>

    // 初始化
    static {
        register(2, new CaptainChoice());
        register(4, new ContractLengthChoice());
        register(-1, new MediaChoice()); // Media选择
        register(-2, new MediaChoice()); // Media选择
    }

    public static RadioChoiceHandler get(int type) {
        RadioChoiceHandler handler= handlers.get(type); // 获取当前类型的处理器

        // Any type that is not registered falls back to the handler under -1; for example, type 3
        // gets MediaChoice.
        if (handler == null) {
            handler = handlers.get(-1);
        }

        return handler;
    }

    public static void register(int type, RadioChoiceHandler handler) {
        // Registering the same type a second time replaces the earlier handler.
        handlers.put(type, handler);
    }
}
