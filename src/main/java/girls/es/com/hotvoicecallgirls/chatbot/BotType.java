package girls.es.com.hotvoicecallgirls.chatbot;

/**
 * The chat services a Bot can talk to.
 */
public enum BotType {
    /**
     * Each value needs a case in BotFactory.create, which throws for any type it does not handle.
     */
    CLEVERBOT
}
