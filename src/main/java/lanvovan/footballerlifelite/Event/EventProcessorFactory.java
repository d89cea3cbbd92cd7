/*
 * Maps event numbers to processors in a static table that is filled when the class loads. Number 2
 * goes to the captain handler, 4 to the contract handler, and -1 and -2 each get their own default
 * handler.
 */
package lanvovan.footballerlifelite.Event;

import java.util.HashMap;
import java.util.Map;

public class EventProcessorFactory {
    private static Map<Integer, EventProcessor> processorMap = new HashMap<>();

    static{
        registerProcessor(2,new CaptainEventProcessor());
        registerProcessor(4,new ContractEventProcessor());
        registerProcessor(-1,new DefaultEventProcessor());
        registerProcessor(-2,new DefaultEventProcessor());

    }

    /**
     * Registering a number that is already present replaces its processor, and replacing -1 also
     * changes the fallback.
     */
    public static void registerProcessor(int eventType, EventProcessor processor) {
        processorMap.put(eventType, processor);
    }

    public static EventProcessor getProcessor(int eventType) {
        EventProcessor processor = processorMap.get(eventType);
        // Any number without an entry gets the -1 processor, so the result is non-null while -1
        // stays registered.
        if (processor == null) {
            // 处理没有特定处理者类的事件
            processor = processorMap.get(-1); // 默认处理者的事件类型为-1
        }
        return processor;
    }
}
