/*
 * Backend stand-in: the calls for service packages, buying, invoices and payment gateways.
 * The seed's "packages" {id, package_key, name, vat, currency, discounts} hold "product_services"
 * {id, package_id, title, package_price, month, ...}. An "invoices" row keeps what was bought
 * (package_key, services, validity) and its payment state; its lines and totals are priced from the
 * catalogue on every read. Billing never pays: gateway calls are only recorded in "payments", and
 * an invoice stays due.
 */
package com.torsavio.nrbjobs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.torsavio.nrbjobs.server.Store.now;
import static com.torsavio.nrbjobs.server.Store.obj;
import static com.torsavio.nrbjobs.server.Store.ok;
import static com.torsavio.nrbjobs.server.Store.own;
import static com.torsavio.nrbjobs.server.Store.put;
import static com.torsavio.nrbjobs.server.Store.today;

final class PackageApi {

    private PackageApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.signedIn("/employerPackageServices", req -> packageServices(s));
        server.signedIn("/employerServices", req -> services(s, req));
        server.signedIn("/employerCustomizedServicesPrice", req -> customizedPrice(s, req));
        server.signedIn("/employerBuyPackageOverview", req -> overview(s, req));
        server.signedIn("/employerPaymentGatewayCredentials.json", req -> ok("Payment gateway credentials",
                obj("gatewayCredentials", s.db.optJSONObject("payment_gateways"))));
        server.signedIn("/employerPackageBuyConfirm", req -> buyConfirm(s, req));
        server.signedIn("/employerPackageSummary", req -> summary(s, req));
        server.signedIn("/employerPackageInvoice", req -> invoice(s, req));
        server.signedIn("/employerSslCommerzPaymentSuccess.json", req -> payment(s, req, "SSLCommerz", req.field("tran_id"), true));
        server.signedIn("/employerSslCommerzPaymentFailure.json", req -> payment(s, req, "SSLCommerz", req.field("tran_id"), false));
        server.signedIn("/employerbkashPaymentSuccess.json", req -> payment(s, req, "bKash", req.field("invoice_no"), true));
        server.signedIn("/employerbkashPaymentFailure.json", req -> payment(s, req, "bKash", req.field("invoice_no"), false));
    }

    // ------------------------------------------------------------------ catalogue

    /** The product services of a package, in seed order. */
    private static List<JSONObject> rows(Store s, JSONObject pkg) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = s.list("product_services");
        for (int i = 0; i < all.length(); i++) {
            if (all.optJSONObject(i).optInt("package_id") == pkg.optInt("id")) {
                rows.add(all.optJSONObject(i));
            }
        }
        return rows;
    }

    /** {"3": [row, ...], "6": [...]}: the package's services by month. */
    private static JSONObject byMonth(List<JSONObject> rows) {
        JSONObject months = new JSONObject();
        for (JSONObject row : rows) {
            String m = row.optString("month");
            if (!months.has(m)) {
                put(months, m, new JSONArray());
            }
            months.optJSONArray(m).put(row);
        }
        return months;
    }

    /** One package group as models.servicepackages reads it. */
    private static JSONObject group(Store s, String key) throws Exception {
        JSONObject pkg = s.find("packages", "package_key", key);
        JSONObject g = new JSONObject(pkg, new String[]{"id", "name", "package_key", "vat", "currency"});
        List<JSONObject> rows = rows(s, pkg);
        JSONArray list = new JSONArray();
        if (key.equals("category") || key.equals("feature") || key.equals("resume")) {
            // Membership groups list their periods only; the period screens ask employerServices.
            for (Iterator<String> m = byMonth(rows).keys(); m.hasNext(); ) {
                list.put(obj("time", Integer.parseInt(m.next())));
            }
        } else {
            list = new JSONArray(rows);
        }
        put(g, "product_services", key.equals("combined") ? byMonth(rows) : list);
        return g;
    }

    private static Object packageServices(Store s) throws Exception {
        JSONObject regular = new JSONObject();
        for (String key : new String[]{"single", "category", "feature", "resume", "advertisement_home", "advertisement_inner"}) {
            put(regular, key, group(s, key));
        }
        return ok("Service packages", obj("packages",
                obj("regular", regular, "combined", group(s, "combined"), "customized", group(s, "customized"))));
    }

    private static Object services(Store s, BackendServer.Req req) {
        JSONObject pkg = s.find("packages", "id", req.intField("package_id"));
        if (pkg == null) {
            return Store.status(404, "Package not found");
        }
        return ok("Services", obj("servicesObj", obj("currency", pkg.optString("currency"),
                "package_key", pkg.optString("package_key"), "product_services", byMonth(rows(s, pkg)))));
    }

    // ------------------------------------------------------------------ pricing

    /** A JSON array sent as text; "FALSE", "" or anything else is an empty one. */
    private static JSONArray array(Object value) {
        try {
            return value instanceof JSONArray ? (JSONArray) value : new JSONArray(String.valueOf(value));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * The priced lines of a purchase: one per service [{product_service_id, quantity}] of the
     * package (quantity 1 if not sent, 0 leaves it out), and for the customized package one for
     * its validity [{validity_id, month}], priced per month. The package's discount for that month
     * comes off every line, then its VAT is added. Null if a service is not the package's.
     */
    private static JSONArray lines(Store s, JSONObject pkg, JSONArray services, JSONArray validity) {
        List<Object[]> bought = new ArrayList<>();
        for (int i = 0; i < services.length(); i++) {
            JSONObject item = services.optJSONObject(i);
            bought.add(new Object[]{item.optString("product_service_id"), item.optInt("quantity", 1)});
        }
        JSONObject v = validity.optJSONObject(0);
        int month = v == null ? 0 : v.optInt("month");
        if (v != null) {
            bought.add(new Object[]{v.optString("validity_id"), month});
        }
        JSONObject discounts = pkg.optJSONObject("discounts");
        int discount = discounts == null ? 0 : discounts.optInt(String.valueOf(month));
        int vat = pkg.optInt("vat");
        JSONArray lines = new JSONArray();
        for (Object[] b : bought) {
            JSONObject row = s.find("product_services", "id", b[0]);
            int qty = (Integer) b[1];
            if (row == null || row.optInt("package_id") != pkg.optInt("id")) {
                return null;
            }
            if (qty > 0) {
                int price = row.optInt("package_price") * qty;
                int actual = price * (100 - discount) / 100;
                int withVat = actual + Math.round(actual * vat / 100f);
                lines.put(obj("product_service_id", row.optInt("id"), "service", row.optString("title"),
                        "qunatity", String.valueOf(qty), "price", price, "actual_price", actual, "value_added_price", withVat,
                        "actual_price_int", actual, "value_added_price_int", withVat,
                        "noofdays", (month > 0 ? month : row.optInt("month")) * 30, "vat", String.valueOf(vat),
                        "no_of_category_job", row.optString("noofjob", String.valueOf(qty))));
            }
        }
        return lines;
    }

    private static int sum(JSONArray lines, String key) {
        int total = 0;
        for (int i = 0; i < lines.length(); i++) {
            total += lines.optJSONObject(i).optInt(key);
        }
        return total;
    }

    /** servicesObj {"id": "quantity", ...} and validityObj {"product_service_id", "month"} as the dials send them. */
    private static Object customizedPrice(Store s, BackendServer.Req req) throws Exception {
        JSONObject sent = new JSONObject(req.field("servicesObj"));
        JSONObject validity = new JSONObject(req.field("validityObj"));
        JSONArray services = new JSONArray();
        for (Iterator<String> ids = sent.keys(); ids.hasNext(); ) {
            String id = ids.next();
            services.put(obj("product_service_id", id, "quantity", sent.optInt(id)));
        }
        JSONObject pkg = s.find("packages", "package_key", "customized");
        JSONArray lines = lines(s, pkg, services, new JSONArray().put(
                obj("validity_id", validity.optString("product_service_id"), "month", validity.optInt("month"))));
        if (lines == null) {
            return Store.status(422, "Unknown service");
        }
        int discount = pkg.optJSONObject("discounts").optInt(validity.optString("month"));
        return ok("Customized price", obj("priceObj", obj("sub_total", sum(lines, "price"),
                "discount", discount, "grand_total", sum(lines, "actual_price"), "currency", pkg.optString("currency"))));
    }

    // ------------------------------------------------------------------ buying

    private static Object overview(Store s, BackendServer.Req req) {
        JSONObject pkg = s.find("packages", "package_key", req.field("package_key"));
        JSONArray services = array(req.field("servicesObj"));
        JSONArray validity = array(req.field("validityObj"));
        JSONArray lines = pkg == null ? null : lines(s, pkg, services, validity);
        if (lines == null || lines.length() == 0) {
            return Store.status(422, "Nothing to buy");
        }
        JSONObject titles = new JSONObject();
        for (int i = 0; i < lines.length(); i++) {
            put(titles, lines.optJSONObject(i).optString("product_service_id"), lines.optJSONObject(i).optString("service"));
        }
        JSONObject u = req.user;
        String jobPost = req.field("job_post_info_id");
        return ok("Package overview", obj("employerPackages", obj(
                "user", obj("organizatoin_name", u.optString("company_name"), "address", u.optString("company_address"),
                        "emptype", u.optString("emptype")),
                "currency_rate", 1, "currency", pkg.optString("currency"), "EmployerPackageDetail", lines,
                "EmployerProductPackage", obj("package_id", pkg.optInt("id"), "name", pkg.optString("name"),
                        "package_key", pkg.optString("package_key")),
                "servicesList", titles, "editableDataObj", array(req.field("editableDataObj")), "servicesObj", services,
                "validityObj", validity, "job_post_info_id", jobPost.equals("FALSE") ? "" : jobPost)));
    }

    /**
     * dataObj is the overview's employerPackages sent back with EmployerProductPackage.payment_mode.
     * It is priced again from its services; a due invoice named in editableDataObj is reused.
     */
    private static Object buyConfirm(Store s, BackendServer.Req req) throws Exception {
        JSONObject data = new JSONObject(req.field("dataObj").isEmpty() ? "{}" : req.field("dataObj"));
        JSONObject product = data.optJSONObject("EmployerProductPackage");
        JSONObject pkg = product == null ? null : s.find("packages", "package_key", product.optString("package_key"));
        JSONArray services = array(data.opt("servicesObj"));
        JSONArray validity = array(data.opt("validityObj"));
        JSONArray lines = pkg == null ? null : lines(s, pkg, services, validity);
        if (lines == null || lines.length() == 0) {
            return Store.status(422, "Nothing to buy");
        }
        JSONObject edited = array(data.opt("editableDataObj")).optJSONObject(0);
        JSONObject inv = edited == null ? null : own(s, "invoices", edited.optString("invoice_id"), req.user);
        if (inv == null || !"due".equals(inv.optString("payment_status"))) {
            inv = s.add("invoices", obj("employer_id", req.user.optInt("id"), "package_key", pkg.optString("package_key"),
                    "services", services, "validity", validity, "job_post_info_id", data.optString("job_post_info_id"),
                    "payment_status", "due", "issue_date", today(), "created", now()));
        }
        put(inv, "payment_mode", product.optString("payment_mode", "cash"));
        put(inv, "modified", now());
        return ok("Your purchase is confirmed; the invoice is due until it is paid", obj("employerPackages",
                obj("id", inv.optInt("id"), "package_id", pkg.optInt("id"),
                        "package_price", String.valueOf(sum(lines, "value_added_price")), "currency", pkg.optString("currency"))));
    }

    // ------------------------------------------------------------------ invoices

    /** The invoice with its package, priced lines, totals and end date. */
    private static JSONObject priced(Store s, JSONObject inv) {
        JSONObject pkg = s.find("packages", "package_key", inv.optString("package_key"));
        JSONArray lines = lines(s, pkg, array(inv.opt("services")), array(inv.opt("validity")));
        int days = 0;
        for (int i = 0; i < lines.length(); i++) {
            days = Math.max(days, lines.optJSONObject(i).optInt("noofdays"));
        }
        return obj("pkg", pkg, "lines", lines, "sub_total", sum(lines, "price"), "actual", sum(lines, "actual_price"),
                "grand_total", sum(lines, "value_added_price"),
                "expired", LocalDate.parse(inv.optString("issue_date")).plusDays(days).toString());
    }

    private static Object summary(Store s, BackendServer.Req req) {
        JSONArray due = new JSONArray(), paid = new JSONArray();
        int dueTotal = 0, paidTotal = 0;
        JSONArray all = s.list("invoices");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject inv = all.optJSONObject(i);
            if (inv.optInt("employer_id") != req.user.optInt("id")) {
                continue;
            }
            JSONObject p = priced(s, inv);
            JSONObject pkg = p.optJSONObject("pkg");
            int total = p.optInt("grand_total");
            JSONObject row = obj("id", inv.optInt("id"), "packageuser", inv.optString("employer_id"),
                    "created", inv.optString("created"), "modified", inv.optString("modified"), "is_active", 1,
                    "payment_status", inv.optString("payment_status"), "payment_mode", inv.optString("payment_mode"),
                    "transaction_channel", inv.optString("payment_mode"), "package_price", String.valueOf(total),
                    "issue_date", inv.optString("issue_date"), "expired", p.optString("expired"),
                    "employer_package_details", p.optJSONArray("lines"),
                    "Packages", obj("name", pkg.optString("name"), "package_key", pkg.optString("package_key")));
            if ("paid".equals(inv.optString("payment_status"))) {
                paid.put(row);
                paidTotal += total;
            } else {
                due.put(row);
                dueTotal += total;
            }
        }
        return ok("Invoices", obj("employerPackages",
                obj("due_total", dueTotal, "paid_total", paidTotal, "due", due, "paid", paid)));
    }

    private static Object invoice(Store s, BackendServer.Req req) {
        JSONObject inv = own(s, "invoices", req.field("id"), req.user);
        if (inv == null) {
            return new BackendServer.Reply(404, Store.status(404, "Invoice not found"));
        }
        JSONObject p = priced(s, inv), pkg = p.optJSONObject("pkg"), u = req.user;
        boolean due = !"paid".equals(inv.optString("payment_status"));
        return ok("Invoice", obj("invoiceData", obj("id", inv.optString("id"),
                "issue_date", inv.optString("issue_date"), "currency", pkg.optString("currency"),
                "sub_total", String.valueOf(p.optInt("sub_total")),
                "discount", String.valueOf(p.optInt("sub_total") - p.optInt("actual")),
                "vat", String.valueOf(p.optInt("grand_total") - p.optInt("actual")),
                "grand_total", String.valueOf(p.optInt("grand_total")),
                "expired", String.valueOf(due && p.optString("expired").compareTo(today()) < 0),
                "payment_button", String.valueOf(due), "payment_status", inv.optString("payment_status"),
                "payment_mode", inv.optString("payment_mode"),
                "user", obj("name", u.optString("company_name"), "address", u.optString("company_address"),
                        "email", u.optString("email")),
                "JobPostInfo", obj("id", inv.optString("job_post_info_id")),
                "Packages", obj("name", pkg.optString("name"), "package_key", pkg.optString("package_key")),
                "editableDataObj", new JSONArray().put(obj("invoice_id", inv.optInt("id"))),
                "servicesObj", array(inv.opt("services")), "validityObj", array(inv.opt("validity")),
                "employer_package_details", p.optJSONArray("lines"))));
    }

    /**
     * A gateway's outcome for an invoice (tran_id / invoice_no is its id), recorded in "payments".
     * The stand-in can confirm no payment with a gateway, so a reported success is answered 402
     * and the invoice stays due; a failure is answered 200.
     */
    private static Object payment(Store s, BackendServer.Req req, String gateway, String id, boolean success) {
        JSONObject inv = own(s, "invoices", id, req.user);
        if (inv == null) {
            return Store.status(404, "Invoice not found");
        }
        s.add("payments", obj("invoice_id", inv.optInt("id"), "gateway", gateway, "reported", success ? "success" : "failure",
                "response", req.field("responseDataObj"), "time", now()));
        put(inv, "modified", now());
        return success ? Store.status(402, gateway + " has not confirmed this payment; the invoice stays due")
                : Store.status(200, gateway + " payment failed; the invoice stays due");
    }
}
