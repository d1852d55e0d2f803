package girls.es.com.hotvoicecallgirls.chatbot;

/**
 * Creates the client of a chat service. The Cleverbot address is a setting: the system property
 * cleverbot.url, else the hosted service.
 */
public class BotFactory {

    /**
     * The property is read on each call, so a changed address applies to every bot created after
     * the change.
     */
    public Bot create(BotType type) throws Exception {
        switch (type) {
            case CLEVERBOT:
                return new Bot(System.getProperty("cleverbot.url", "https://www.cleverbot.com/getreply"));
            default:
                throw new Exception("Unknown bot type " + type);
        }
    }
}
