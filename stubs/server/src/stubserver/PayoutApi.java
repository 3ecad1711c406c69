package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * The payout endpoints. State "payouts" keeps one account per payout method ("0" the Stripe Connect account, "1"
 * PayPal, "2" Paystack, "3" Razorpay, "4" Cybersource), "paytm_account" the Paytm one; "transfers" (by payout_method,
 * 0 for Stripe) and "paytm_transfers" are the transfer logs. 202 answers "not registered". Stripe and the payment
 * gateways are not called: the account is kept as given (a French account brings the token that the app's Stripe
 * stand-in made) and nothing is ever paid out.
 */
class PayoutApi {
    private static final List<String> IBAN_COUNTRIES = List.of("AT", "BE", "DE", "ES", "FI", "FR", "IE", "IT", "LU", "NL", "PT");
    private static final int PENDING = 0, UNVERIFIED = 2;
    private final StubServer s;

    PayoutApi(StubServer s) {
        this.s = s;
        for (String k : new String[]{"transfers", "paytm_transfers"}) // seed times "D-1 18:00" get their seconds
            list(k, t -> true).forEach(t -> t.addProperty("creation_datetime", str(t, "creation_datetime").replaceAll("^(.{16})$", "$1:00")));
        s.routes.put("/get_stripe_details_fleet", r -> ok(account(r, "0")));
        s.routes.put("/get_stripe_connect_public_key", r -> ok(obj("public_key", "pk_test_" + str(s.agent(r), "fleet_id"))));
        s.routes.put("/register_stripe_account", this::registerStripe);
        s.routes.put("/update_stripe_details_fleet", r -> {
            JsonObject a = account(r, "0"), le = a.getAsJsonObject("legal_entity");
            JsonParser.parseString(r.need("legal_entity")).getAsJsonObject().entrySet().forEach(e -> {
                if (!e.getKey().equals("verification") && !e.getKey().equals("address")) le.add(e.getKey(), e.getValue());
            });
            if (r.p.containsKey("bank_details")) {
                JsonObject b = JsonParser.parseString(r.p.get("bank_details")).getAsJsonObject();
                a.add("bank_details", bank(str(b, "country"), str(b, "currency"), str(b, "account_number"), str(b, "routing_number")));
            }
            return reply(200, "Your details are updated", checkFields(a));
        });
        s.routes.put("/update_stripe_docs_fleet", r -> {
            JsonObject a = account(r, "0"), v = a.getAsJsonObject("legal_entity").getAsJsonObject("verification");
            boolean additional = r.need("stripe_purpose").equals("additional_verification");
            v.addProperty(additional ? "additional_document" : "document", r.need(additional ? "stripe_additional_doc" : "stripe_doc"));
            if (!additional) v.addProperty("document_type", r.p.get("stripe_purpose"));
            checkFields(a);
            return reply(200, "The document is uploaded", new JsonObject());
        });
        s.routes.put("/delete_stripe_account", r -> {
            if (!str(account(r, "0"), "account_id").equals(r.opt("account_id", ""))) throw new Fail(201, "No such Stripe account");
            payouts().remove("0");
            s.agent(r).addProperty("bank_info_required", 1);
            return reply(200, "Your Stripe account is deleted", new JsonObject());
        });
        s.routes.put("/fleet/get_payout_details", r -> {
            String m = r.need("payout_method");
            s.agent(r);
            JsonObject a = payouts().has(m) ? account(r, m).deepCopy() : new JsonObject();
            if (m.equals("2")) a.add("bank_codes", s.state.get("paystack_banks"));
            else if (m.equals("4") && a.size() == 0) a.addProperty("payout_url", s.url() + "uploads/pages/cybersource.html");
            else if (a.size() == 0) throw new Fail(202, "You have not added your payout details yet");
            return ok(a);
        });
        s.routes.put("/fleet/add_payout_details", this::addPayout);
        s.routes.put("/fleet/delete_payout_details", r -> {
            account(r, r.need("payout_method"));
            payouts().remove(r.p.get("payout_method"));
            s.agent(r).addProperty("bank_info_required", 1);
            return reply(200, "Your payout details are deleted", new JsonObject());
        });
        s.routes.put("/fleet/read_transfer_history", r -> page(r, list("transfers", t -> str(t, "payout_method").equals(r.need("payout_method")))));
        s.routes.put("/stripe_connect/read_transfer_history_fleet", r -> {
            if (!r.need("fleet_id").equals(str(s.agent(r), "fleet_id"))) throw new Fail(201, "Unknown agent");
            return page(r, list("transfers", t -> str(t, "payout_method").equals("0")));
        });
        s.routes.put("/fleet/get_paytm_details", r -> {
            s.agent(r);
            if (!s.state.has("paytm_account")) throw new Fail(202, "You have not added a Paytm payout method yet");
            return ok(s.state.get("paytm_account"));
        });
        s.routes.put("/fleet/register_paytm_account", this::registerPaytm);
        s.routes.put("/fleet/delete_paytm_account", r -> {
            s.agent(r).addProperty("paytm_transfer_mode", 0);
            if (s.state.remove("paytm_account") == null) throw new Fail(201, "There is no Paytm payout method to delete");
            return reply(200, "Your payout method is deleted", new JsonObject());
        });
        s.routes.put("/fleet/get_paytm_transaction_logs", r -> {
            s.agent(r);
            DateTimeFormatter app = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH), server = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime from = LocalDateTime.parse(r.need("starting_datetime"), app), to = LocalDateTime.parse(r.need("ending_datetime"), app);
            JsonObject p = page(r, list("paytm_transfers", t -> {
                LocalDateTime at = LocalDateTime.parse(str(t, "creation_datetime"), server);
                return !at.isBefore(from) && !at.isAfter(to);
            })).getAsJsonObject("data");
            p.add("transaction_history", p.remove("transfer_history"));
            return ok(p);
        });
    }

    private JsonObject payouts() {
        if (!s.state.has("payouts")) s.state.add("payouts", new JsonObject());
        return s.state.getAsJsonObject("payouts");
    }

    /** The agent's account of that payout method, else 202. */
    private JsonObject account(Req r, String method) {
        s.agent(r);
        if (!payouts().has(method)) throw new Fail(202, method.equals("0") ? "You have not registered a Stripe account yet" : "You have not added your payout details yet");
        return payouts().getAsJsonObject(method);
    }

    /** An IBAN country needs an IBAN as its account number, any other country a routing number. */
    private static JsonObject bank(String country, String currency, String number, String routing) {
        country = country.toUpperCase();
        if (IBAN_COUNTRIES.contains(country)) {
            if (!number.replace(" ", "").toUpperCase().matches(country + "\\d\\d[A-Z0-9]{10,30}")) throw new Fail(201, "Please enter a valid IBAN");
        } else if (routing.isEmpty()) throw new Fail(201, "Please enter the routing number of your bank");
        if (number.length() < 4) throw new Fail(201, "Please enter a valid account number");
        JsonObject b = obj("country", country);
        b.addProperty("currency", currency);
        b.addProperty("routing_number", routing);
        b.addProperty("account_number", number.substring(number.length() - 4));
        return b;
    }

    private JsonObject registerStripe(Req r) {
        JsonObject agent = s.agent(r);
        if (payouts().has("0")) throw new Fail(201, "A Stripe account is already registered");
        JsonObject b = bank(r.need("bank_account_country"), r.need("bank_account_currency"), r.need("bank_account_number"), r.opt("routing_number", ""));
        if (str(b, "country").equals("FR") && !r.need("account_token").startsWith("ct_")) throw new Fail(201, "The account token is not valid");
        JsonObject dob = new JsonObject(), le = obj("type", r.need("bank_account_type"));
        for (String k : new String[]{"day", "month", "year"}) dob.addProperty(k, Integer.parseInt(r.need("dob_" + k)));
        le.addProperty("first_name", r.need("first_name"));
        le.addProperty("last_name", r.need("last_name"));
        le.addProperty("email", str(agent, "email"));
        le.add("dob", dob);
        le.add("address", new JsonObject());
        le.add("personal_address", new JsonObject());
        le.add("verification", new JsonObject());
        JsonObject a = obj("account_id", "acct_" + s.nextId());
        a.add("legal_entity", le);
        a.add("bank_details", b);
        JsonArray needed = new JsonArray();
        needed.add("legal_entity.verification.document");
        a.add("fields_needed", needed);
        payouts().add("0", a);
        agent.addProperty("bank_info_required", 0);
        agent.add("stripe_details", obj("status", checkFields(a).get("status")));
        agent.getAsJsonObject("stripe_details").addProperty("country", str(b, "country"));
        agent.getAsJsonObject("stripe_details").addProperty("currency", str(b, "currency"));
        return reply(200, "Your Stripe account is registered", new JsonObject());
    }

    /** Drops the fields Stripe asked for that are now given: pending once none is left, else unverified. */
    private static JsonObject checkFields(JsonObject a) {
        JsonArray left = new JsonArray();
        for (JsonElement f : a.getAsJsonArray("fields_needed")) {
            JsonElement v = a;
            for (String k : f.getAsString().split("\\.")) v = v != null && v.isJsonObject() ? v.getAsJsonObject().get(k) : null;
            if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) left.add(f);
        }
        a.add("fields_needed", left);
        a.getAsJsonObject("legal_entity").getAsJsonObject("verification").addProperty("status", left.isEmpty() ? PENDING : UNVERIFIED);
        return obj("status", left.isEmpty() ? PENDING : UNVERIFIED);
    }

    private JsonObject addPayout(Req r) {
        JsonObject agent = s.agent(r), a = new JsonObject();
        String m = r.need("payout_method");
        for (String k : new String[]{"first_name", "last_name"}) a.addProperty(k, r.need(k));
        switch (m) {
            case "1" -> {
                if (!r.need("paypal_id").matches("[^@\\s]+@[^@\\s]+\\.\\w+")) throw new Fail(201, "Please enter the email of your PayPal account");
                a.addProperty("payout_id", r.p.get("paypal_id"));
            }
            case "2" -> {
                boolean known = false;
                for (JsonElement bank : s.state.getAsJsonArray("paystack_banks")) known |= str(bank.getAsJsonObject(), "code").equals(r.need("bank_code"));
                if (!known) throw new Fail(201, "Please pick your bank from the list");
                if (!r.need("bank_account_number").matches("\\d{10}")) throw new Fail(201, "A Nuban account number has 10 digits");
                a.addProperty("bank_code", r.p.get("bank_code"));
                a.addProperty("bank_account_number", r.p.get("bank_account_number"));
            }
            case "3" -> {
                if (!r.need("contact").matches("\\d{10}")) throw new Fail(201, "Please enter a 10 digit mobile number");
                if (!r.need("upi_id").contains("@")) throw new Fail(201, "Please enter a valid UPI id");
                for (String k : new String[]{"email_id", "contact", "upi_id"}) a.addProperty(k, r.need(k));
            }
            default -> throw new Fail(201, "This payout method is set up on its own page");
        }
        payouts().add(m, a);
        agent.addProperty("bank_info_required", 0);
        if (agent.get("payout_object") instanceof JsonObject o) o.addProperty("fleet_payout_details_required", 0);
        return reply(200, "Your payout details are saved", new JsonObject());
    }

    private JsonObject registerPaytm(Req r) {
        JsonObject agent = s.agent(r), a = obj("transferMode", Integer.parseInt(r.need("transferMode")));
        String[] keys = switch (r.p.get("transferMode")) {
            case "1" -> new String[]{"beneficiaryPhoneNo", "beneficiaryVPA"};
            case "2" -> new String[]{"beneficiaryPhoneNo", "beneficiaryAccount", "beneficiaryIFSC"};
            case "3" -> r.opt("beneficiaryEmail", "").isEmpty() ? new String[]{"beneficiaryName", "beneficiaryPhoneNo"} : new String[]{"beneficiaryEmail"};
            default -> throw new Fail(201, "Unknown transfer mode");
        };
        for (String k : keys) a.addProperty(k, r.need(k));
        if (!r.opt("beneficiaryPhoneNo", "0000000000").matches("\\d{10}")) throw new Fail(201, "Please enter a 10 digit mobile number");
        if (!r.opt("beneficiaryVPA", "@").contains("@")) throw new Fail(201, "Please enter a valid VPA, e.g. name@bank");
        if (!r.opt("beneficiaryIFSC", "ABCD0000000").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) throw new Fail(201, "Please enter a valid IFSC");
        s.state.add("paytm_account", a);
        agent.add("paytm_transfer_mode", a.get("transferMode"));
        return reply(200, "Your payout method is saved", new JsonObject());
    }

    private List<JsonObject> list(String key, java.util.function.Predicate<JsonObject> keep) {
        JsonArray all = s.state.has(key) ? s.state.getAsJsonArray(key) : new JsonArray();
        return all.asList().stream().map(JsonElement::getAsJsonObject).filter(keep).collect(Collectors.toList());
    }

    /** The page that offset and limit ask for, with the count of all. */
    private static JsonObject page(Req r, List<JsonObject> all) {
        int from = Math.min(all.size(), (int) r.num("offset", 0)), to = Math.min(all.size(), from + (int) r.num("limit", 20));
        JsonArray items = new JsonArray();
        all.subList(from, to).forEach(items::add);
        JsonObject p = obj("transfer_history", items);
        p.addProperty("total_count", all.size());
        return ok(p);
    }
}
