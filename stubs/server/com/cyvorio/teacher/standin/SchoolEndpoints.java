/*
 * Stand-in for the teacher API server (test class path only): the city tree and the schools of a
 * city, which the registration's school picker reads.
 *
 * verify-city-data answers data {city_version, city_data_url}; the tree itself is at city_data_url
 * (data [{cityID, cityName, children: [...]}], from the data file's "cities"). get-school answers
 * data [{schoolID, schoolName}] for the city_id.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.cyvorio.teacher.standin.ServerState.put;

class SchoolEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_common/city/verify-city-data", request -> {
            JSONObject data = new JSONObject();
            put(data, "city_version", 1);
            put(data, "city_data_url", server.base() + "/api/v1_common/city/city-data");
            return data;
        });
        server.route("v1_common/city/city-data", request -> state.list("cities"));
        server.route("v1_user/school/get-school", request -> {
            String cityId = request.required("city_id");
            JSONArray schools = state.list("schools");
            JSONArray result = new JSONArray();
            for (int i = 0; i < schools.length(); i++) {
                JSONObject school = schools.optJSONObject(i);
                if (school.optString("cityID").equals(cityId)) {
                    JSONObject item = new JSONObject();
                    put(item, "schoolID", school.optString("schoolID"));
                    put(item, "schoolName", school.optString("schoolName"));
                    result.put(item);
                }
            }
            return result;
        });
    }
}
