/*
 * The backend stand-in's endpoints of the signed-in user's invoice titles (module "user/invoice").
 * Invoices are State.list("invoices") entries in InvoiceInfoVO's shape plus the owner:
 * {userId, id, issueType, companyName, vatCode, invoiceTitle: {type}, invoiceContent: {type, friendlyType}}.
 */
package backend;

import com.google.gson.JsonObject;

final class InvoiceEndpoints {

    static void addTo(StandInServer server) {
        server.add("user/invoice/save", call -> {
            JsonObject invoice;
            if (call.str("id") == null) {
                invoice = new JsonObject();
                invoice.add("userId", call.user().get("userid"));
                invoice.addProperty("id", call.state.newId("invoice"));
                call.state.list("invoices").add(invoice);
            } else {
                invoice = invoice(call, call.str("id"));
            }
            for (String key : new String[]{"issueType", "companyName", "vatCode"}) {
                invoice.addProperty(key, call.str(key));
            }
            invoice.add("invoiceTitle", type(call.str("invoiceTitle"), null));
            invoice.add("invoiceContent", type(call.str("invoiceContent"), "product_detail".equals(call.str("invoiceContent")) ? "商品明细" : "商品类别"));
            return invoice;
        });
        server.add("user/invoice/deleteInvoice", call -> {
            call.state.list("invoices").remove(invoice(call, call.str("id")));
            return null;
        });
    }

    /** The signed-in user's invoice with this id; fails when there is none. */
    static JsonObject invoice(Call call, String id) {
        JsonObject invoice = State.find(call.state.list("invoices"), "id", id);
        if (invoice == null || !invoice.get("userId").equals(call.user().get("userid"))) {
            throw new Call.Failure("发票不存在");
        }
        return invoice;
    }

    private static JsonObject type(String type, String friendlyType) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        if (friendlyType != null) {
            object.addProperty("friendlyType", friendlyType);
        }
        return object;
    }
}
