package girls.es.com.hotvoicecallgirls.chatbot;

import girls.es.com.hotvoicecallgirls.adv.AdHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * One conversation with the service. The service answers each input with the reply in "output"
 * and the conversation state in "cs", which goes back with the next input.
 */
public class BotSession {
    private String url;
    /**
     * This is empty before the first reply, so the first request sends "cs=" with no value.
     */
    private String conversationState = "";

    BotSession(String url) {
        this.url = url;
    }

    /**
     * Sends the thought's text and returns the reply. Network and JSON errors are thrown to the
     * caller, which asks again.
     */
    public BotThought think(BotThought thought) throws IOException, JSONException {
        // Both values are URL-encoded as UTF-8, so spaces and accented letters reach the service
        // intact.
        String request = url + "?input=" + URLEncoder.encode(thought.getText(), "UTF-8")
                + "&cs=" + URLEncoder.encode(conversationState, "UTF-8");
        JSONObject answer = new JSONObject(AdHelper.downloadString(request));

        BotThought reply = new BotThought();
        reply.setText(answer.getString("output"));
        // The state is kept only after both fields have been read. A reply missing either field
        // throws and leaves the previous state as it was.
        conversationState = answer.getString("cs");
        return reply;
    }
}
