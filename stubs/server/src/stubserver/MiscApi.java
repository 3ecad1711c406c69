package stubserver;

import static stubserver.AppApi.obj;
import static stubserver.StubServer.ok;

/** The fleet's support address (state "support_email"), which the side menu's Support item mails to. */
class MiscApi {
    MiscApi(StubServer s) {
        s.routes.put("/get_support_email", r -> {
            s.agent(r);
            return ok(obj("email", s.state.get("support_email")));
        });
    }
}
