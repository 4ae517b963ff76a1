/*
 * Part of the backend stand-in (see BackendReplacement.kt): EV charge points (SearchApiImpl,
 * ChargePointApiImpl): connector types, search by point and connector type, details and live status.
 */
package backend

object ChargeApi {
    fun register(router: Router, store: Store) = with(router) {
        on("GET", "/api/v2/ev/get-connector-types") { call ->
            store.client(call)
            val types = store.seed.objs("connector_types").map {
                val slug = it.text("slug")
                mapOf("slug" to slug, "name" to it["name"], "images" to mapOf(
                    "active" to "https://static-assets.example/connectors/$slug-active.png",
                    "inactive" to "https://static-assets.example/connectors/$slug-inactive.png",
                ))
            }
            paged(types, 1, types.size)
        }

        on("GET", "/api/v2/ev/charge-point-search") { call ->
            store.client(call)
            val lat = call.num("lat") ?: unprocessable("The lat field is required.", "lat")
            val lng = call.num("lng") ?: unprocessable("The lng field is required.", "lng")
            val radius = call.q("radius")?.removeSuffix("mi")?.toDoubleOrNull() ?: 5.0
            val types = call.qs("connector_types[]").filter { it.isNotEmpty() && it != "all" }
            val found = store.seed.objs("charge_points")
                .filter { point -> types.isEmpty() || point.objs("connectors").any { it.text("type") in types } }
                .map { it to miles(lat, lng, it.dbl("lat")!!, it.dbl("lng")!!) }
                .filter { it.second <= radius }
                .sortedBy { it.second }
                .map { (point, _) ->
                    mapOf(
                        "id" to point.long("id"), "device_name" to point["device_name"], "device_id" to point["device_id"],
                        "lat" to point["lat"], "lng" to point["lng"],
                        "connectors" to point.objs("connectors").map { mapOf("name" to it["name"], "power" to it.text("power"), "tethered" to it["tethered"]) },
                    )
                }
            paged(found, call.q("page")?.toIntOrNull() ?: 1, call.q("per_page")?.toIntOrNull() ?: 50)
        }

        on("GET", "/api/v2/ev/charge-point") { call ->
            store.client(call)
            val point = point(store, call)
            mapOf("data" to mapOf(
                "device_id" to point["device_id"], "device_name" to point["device_name"], "status" to point["status"],
                "device_network" to point["network"], "lat" to point["lat"], "lng" to point["lng"],
                "connectors" to mapOf("data" to connectors(point)),
            ))
        }

        on("GET", "/api/v2/ev/charge-point-live-status") { call ->
            store.client(call)
            mapOf("data" to connectors(point(store, call)))
        }
    }

    private fun point(store: Store, call: Call): Obj {
        val id = call.q("device_id") ?: unprocessable("The device id field is required.", "device_id")
        return store.seed.objs("charge_points").firstOrNull { it.text("device_id") == id } ?: notFound("Charge point $id")
    }

    private fun connectors(point: Obj) = point.objs("connectors").map {
        mapOf("type" to it["type"], "power" to it.text("power"), "status" to it["status"], "tethered" to it["tethered"])
    }
}
