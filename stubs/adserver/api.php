[
  {"id": 1, "name": "Orange placeholder", "packageName": "com.example.orange", "link": "http://localhost:8000/ad1.png", "modified": "2026-12-01"},
  {"id": 2, "name": "Purple placeholder", "packageName": "com.example.purple", "link": "http://localhost:8000/ad2.png", "modified": "2026-12-01"}
]
