package girls.es.com.hotvoicecallgirls.chatbot;

/**
 * A chat service at one address; each session is a conversation of its own.
 */
public class Bot {
    private String url;

    Bot(String url) {
        this.url = url;
    }

    /**
     * Every session starts with an empty conversation state, so sessions share no context.
     */
    public BotSession createSession() {
        return new BotSession(url);
    }
}
